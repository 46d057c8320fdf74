/*
 * Shows a report form with a message field and an email field, checks both on submit, and sends
 * them through the view model's report call along with a device timestamp and the user name from
 * APPConfig. The spinner dialog built in initData is shown just before that call and dismissed by
 * the reportLiveData observer, which closes the screen on success and keeps it open with a retry
 * toast otherwise. Because the observer and the submit path share the dialog, initData has to run
 * before any submit or response arrives.
 */
package com.eldarix.ai.ui.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldarix.ai.utils.JumpUtils;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.iflytek.sparkchain.utils.DataUtil;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.res.AesRes;
import com.eldarix.ai.ui.viewmodel.LoginViewModel;
import com.eldarix.ai.utils.ToastUtils;

@Route(path = JumpUtils.REPORT)
public class ReportActivity extends BaseActivity<LoginViewModel> {
    @BindView(R.id.tv_title)
    TextView mTitleTv;

    @BindView(R.id.ed_report_msg)
    EditText mReportMsg;

    @BindView(R.id.ed_report_email)
    EditText mReportEmail;

    ProgressDialog progressDialog;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mTitleTv.setText("举报");
        // The dialog is created once and reused for every submission; the null checks around show
        // and dismiss cover a click or response that comes before this line runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("正在提交中");
    }

    @Override
    protected void initViewModel() {
        // Observing with the activity as lifecycle owner delivers results only while the screen is
        // active, and each emission is the result of one report call.
        viewModel.reportLiveData.observe(this, new Observer<DataResponse<AesRes>>() {
            @Override
            public void onChanged(DataResponse<AesRes> aesResDataResponse) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // On failure the typed message and email stay in place, so the user can submit
                // again without retyping.
                if (aesResDataResponse.isDataSuccess()) {
                    ToastUtils.showToast("举报成功");
                    finish();
                } else {
                    ToastUtils.showToast("举报失败，请重试");
                }

            }
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_repot;
    }

    @OnClick({R.id.iv_back, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:
                String msg = mReportMsg.getText().toString();
                String email = mReportEmail.getText().toString();
                // Checks run in order and stop at the first failure, so an empty message is
                // reported before anything is said about the email.
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast("举报内容不能为空");
                    return;
                }

                if (TextUtils.isEmpty(email)) {
                    ToastUtils.showToast("反馈邮箱不能为空");
                    return;
                }

                if (!email.contains(".com") && !email.contains("@")) {
                    ToastUtils.showToast("邮箱格式有误");
                    return;
                }

                // The timestamp comes from the device clock at the moment submit is pressed.
                String time = DataUtil.getSimpleDateTime(System.currentTimeMillis());
                if (progressDialog != null) {
                    progressDialog.show();
                }
                // The user name is read from app-wide config rather than the form, so only the
                // message and email are user-entered.
                viewModel.report(time, msg, APPConfig.getUserName(), email);

                break;
        }
    }


}
