/*
 * Edit box used for chat results; it only provides the constructor that layout inflation uses and
 * adds no behavior of its own.
 */
package com.eldarix.ai.ui.customerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 聊天结果编辑框
 */
public class ChatEdTextView extends AppCompatEditText {

    public ChatEdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
