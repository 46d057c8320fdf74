/*
 * Sets an EditText's text and moves the cursor to the end, with no focus or keyboard handling.
 */
package com.eldarix.ai.utils;

import android.widget.EditText;

public final class EditTextUtils {

    private EditTextUtils() {
    }

    /** 设置输入框文案并将光标放到末尾（不自动弹出键盘）。 */
    public static void setTextWithCursorAtEnd(EditText editText, String text) {
        if (editText == null) {
            return;
        }
        String value = text != null ? text : "";
        editText.setText(value);
        // Reads the length from the widget's own text. If getText() is null, it falls back to the
        // length of the input.
        int length = editText.getText() != null ? editText.getText().length() : value.length();
        if (length > 0) {
            editText.setSelection(length);
        }
    }
}
