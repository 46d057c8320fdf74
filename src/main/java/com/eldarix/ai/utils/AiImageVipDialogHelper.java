/*
 * Shows a membership prompt with a kongzue CustomDialog and routes submit error codes either to
 * login or to that prompt.
 */
package com.eldarix.ai.utils;

import android.app.Activity;
import android.widget.TextView;

import com.kongzue.dialog.v2.CustomDialog;
import com.eldarix.ai.R;

public final class AiImageVipDialogHelper {
    private AiImageVipDialogHelper() {
    }

    public static void showVipRequiredDialog(Activity activity) {
        // A null or finishing activity cannot host the dialog, so the call does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The callback fills the layout's title, message and two button TextViews. Confirm
        // dismisses the dialog and calls JumpUtils.goPay; cancel only dismisses it.
        CustomDialog.show(activity, R.layout.dialog_message, (dialog, contentView) -> {
            dialog.setCanCancel(true);
            TextView title = contentView.findViewById(R.id.tv_title);
            TextView msg = contentView.findViewById(R.id.tv_msg);
            TextView ok = contentView.findViewById(R.id.tv_ok);
            TextView cancel = contentView.findViewById(R.id.tv_cancel);
            title.setText("温馨提示");
            msg.setText("该功能需要开通会员后使用");
            ok.setText("去开通");
            cancel.setText("取消");
            ok.setOnClickListener(v -> {
                dialog.doDismiss();
                JumpUtils.goPay();
            });
            cancel.setOnClickListener(v -> dialog.doDismiss());
        });
    }

    /**
     * Returns true when the code was handled. For 40101 it shows a toast and calls
     * JumpUtils.goLogin. For codes that AiImageHttpCodes.isVipGateCode accepts, it shows the
     * dialog. Any other code returns false, leaving the caller to handle it.
     */
    public static boolean handleSubmitErrorCode(Activity activity, int code) {
        if (code == 40101) {
            ToastUtils.showToast("请先登录");
            JumpUtils.goLogin();
            return true;
        }
        if (AiImageHttpCodes.isVipGateCode(code)) {
            showVipRequiredDialog(activity);
            return true;
        }
        return false;
    }
}
