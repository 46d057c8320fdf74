// Stand-in for Kongzue DialogV2 (com.kongzue.dialog.v2.CustomDialog): only the members the app calls.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class CustomDialog {

    public interface OnBindView {
        void onBind(CustomDialog dialog, View rootView);
    }

    private Dialog dialog;

    /** Shows a dialog holding the given layout; onBindView gets its root view to fill in. */
    public static CustomDialog show(Context context, int layoutResId, OnBindView onBindView) {
        CustomDialog customDialog = new CustomDialog();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutResId);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customDialog.dialog = dialog;
        if (onBindView != null) {
            ViewGroup content = dialog.findViewById(android.R.id.content);
            onBindView.onBind(customDialog, content.getChildAt(0));
        }
        dialog.show();
        return customDialog;
    }

    public CustomDialog setCanCancel(boolean canCancel) {
        dialog.setCancelable(canCancel);
        return this;
    }

    public void doDismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
