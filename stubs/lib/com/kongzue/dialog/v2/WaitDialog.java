// Stand-in for Kongzue DialogV2 (com.kongzue.dialog.v2.WaitDialog): only the members the app calls.
package com.kongzue.dialog.v2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class WaitDialog {

    private static WaitDialog current;

    private Dialog dialog;

    /** Shows a spinner with the tip text; only one wait dialog is shown at a time. */
    public static WaitDialog show(Context context, String tip) {
        dismiss();
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        TextView tipView = new TextView(context);
        tipView.setText(tip);
        box.addView(tipView);

        WaitDialog waitDialog = new WaitDialog();
        waitDialog.dialog = new Dialog(context);
        waitDialog.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        waitDialog.dialog.setContentView(box);
        waitDialog.dialog.setCancelable(false);
        waitDialog.dialog.show();
        current = waitDialog;
        return waitDialog;
    }

    public static void dismiss() {
        if (current != null) {
            if (current.dialog.isShowing()) {
                current.dialog.dismiss();
            }
            current = null;
        }
    }
}
