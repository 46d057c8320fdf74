/*
 * Image view that dims to 60% opacity while pressed and returns to full opacity when released.
 */
package com.eldarix.ai.ui.customerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 按下时变暗的可点击图片
 */
public class ClickImageView extends AppCompatImageView {

    public ClickImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Alpha follows the pressed state, so any alpha set elsewhere is overwritten on the next
        // press or release.
        setAlpha(pressed ? 0.6f : 1f);
    }
}
