/*
 * Typewriter text view. setTextHandler clears the text, reveals the given string two characters
 * every 30 ms on the view's message queue, and then calls the listener.
 */
package com.eldarix.ai.ui.customerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 逐字显示（打字机效果）的聊天文本
 */
public class ChatTextView extends AppCompatTextView {

    private static final long DELAY = 30;
    private static final int STEP = 2;

    private Runnable typing;

    public interface OnTextHandlerListener {
        void onFinish();
    }

    public ChatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextHandler(String text, OnTextHandlerListener listener) {
        // Cancels any typing still running, so a new text restarts from empty instead of
        // interleaving with the old one.
        removeCallbacks(typing);
        setText("");
        post(typing = new Runnable() {
            int shown;

            @Override
            public void run() {
                // Math.min stops at the end of the text. A 5-character text shows 2, 4, then 5
                // characters, and an empty text finishes on the first run.
                shown = Math.min(text.length(), shown + STEP);
                setText(text.substring(0, shown));
                if (shown < text.length()) {
                    postDelayed(this, DELAY);
                } else if (listener != null) {
                    listener.onFinish();
                }
            }
        });
    }
}
