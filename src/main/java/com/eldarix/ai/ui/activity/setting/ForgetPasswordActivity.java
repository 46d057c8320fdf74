/*
 * Resets a password by phone number: the user requests an SMS code, then enters it with a new
 * password. On success the app logs in and opens the main screen. Sending and checking the code
 * are blocking SmsManager calls run on the network executor, and their results are handled back on
 * the UI thread. A valid code calls forgetPassword, whose result the first observer turns into a
 * login, and the login observer then closes the screen. A 60-second countdown keeps the code
 * button locked between requests.
 */
package com.eldarix.ai.ui.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.res.AesRes;
import com.eldarix.ai.ui.viewmodel.LoginViewModel;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.ai.utils.SmsManager;
import com.eldarix.ai.utils.ToastUtils;

import java.util.regex.Pattern;

@Route(path = JumpUtils.FORGET_PASS)
public class ForgetPasswordActivity extends BaseActivity<LoginViewModel> {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_logo)
    ImageView logoImg;

    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.et_verification)
    EditText mEdVerification;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_reset_password)
    TextView mResetPasswordTv;
    private MyCountDownTimer myCountDownTimer;
    private ProgressDialog progressDialog;
    private SmsManager smsManager = new SmsManager();
    /**
     * Matches eleven digits: a 1, a second digit from 3 to 9, then nine more; 13812345678 matches,
     * 12812345678 fails at the second digit.
     */
    private final Pattern phone_pattern = Pattern
            .compile("^(13|14|15|16|17|18|19)\\d{9}$");

    @Override
    protected int layoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Glide.with(this).load(R.mipmap.icon)
                .apply(new RequestOptions().transforms(new CenterCrop(),

                        new RoundedCorners((int) getResources()
                                .getDimension(R.dimen.def_radius))
                ))
                .into(logoImg);
        mTitleTv.setText("忘记密码");
        // 60000 ms in total with a 1000 ms interval, so onTick fires about once a second until the
        // minute is up.
        myCountDownTimer = new MyCountDownTimer(60000, 1000);

    }

    @Override
    protected void initData() {
        // The reset button starts unclickable; getVerification enables it only after a code has
        // been sent, and onClick checks this flag itself.
        mResetPasswordTv.setClickable(false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在重置");

    }

    @Override
    protected void initViewModel() {
        viewModel.forgetPasswordLiveData.observe(this, new Observer<DataResponse<AesRes>>() {
            @Override
            public void onChanged(DataResponse<AesRes> aesResDataResponse) {
                // On success the saved password is replaced with the new one, and a login starts
                // with the phone and password still in the fields.
                if (aesResDataResponse.isDataSuccess()) {
                    ToastUtils.showToast("修改成功，即将自动登录");
                    String phone = etName.getText().toString();
                    String password = etPassword.getText().toString();
                    SPUtils.setParam("userpassword", password);
                    viewModel.login(phone, password);
                } else {
                    ToastUtils.showToast(aesResDataResponse.getMessage());

                }

                // The dialog is closed whether the reset succeeded or not.
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        });


        viewModel.loginLiveData.observe(this, response -> {

            if (response.isDataSuccess())
                JumpUtils.goMain();
            else
                ToastUtils.showToast(response.getMessage());
            // finish runs after either outcome, so a failed login also closes this screen after
            // its message.
            finish();
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_reset_password, R.id.tv_verification})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_reset_password:
                // Taps are ignored until a code has been sent successfully.
                if (!mResetPasswordTv.isClickable())
                    return;
                String phone = etName.getText().toString();
                // Checks run in order: phone format, non-empty password, code requested, non-empty
                // code; the first failure shows its message and stops.
                if (!isPhone(phone)) {
                    ToastUtils.showToast("请输入正确的手机号");
                    return;
                }
                String password = etPassword.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("请输入密码");
                    return;
                }
                if (!smsManager.isSendSms()) {
                    ToastUtils.showToast("请先获取验证码");
                    return;
                }
                String verificationCode = mEdVerification.getText().toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                if (progressDialog != null)
                    progressDialog.show();
                // Code validation blocks, so it runs off the main thread; the dialog and the
                // result are handled back on the UI thread.
                AppExecutors.runNetworkIO(() -> {
                    boolean result = smsManager.validPhoneSync(verificationCode);
                    runOnUiThread(() -> {
                                if (progressDialog != null)
                                    progressDialog.dismiss();
                                if (result) {
                                    // Only a valid code starts the reset request, whose answer
                                    // arrives through forgetPasswordLiveData.
                                    viewModel.forgetPassword(phone, password);
                                } else {
                                    ToastUtils.showToast("验证码错误，请检查您输入的验证码");
                                }
                            }
                    );
                });

                break;
            case R.id.tv_verification:
                getVerification();
                break;

        }
    }

    public boolean isPhone(String value) {
        return phone_pattern.matcher(value).matches();
    }


    private void getVerification() {

        String phone = etName.getText().toString();
        if (!isPhone(phone)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // Disabled at once to block repeat requests while sending; on failure it is re-enabled,
        // and on success the countdown keeps it disabled.
        tvVerification.setClickable(false);

        AppExecutors.runNetworkIO(() -> {
            boolean result = smsManager.sendPhoneSync(phone);
            if (result) {
                runOnUiThread(() -> {
                    // The countdown and the view changes run on the UI thread, since this result
                    // arrives on the network executor.
                    myCountDownTimer.start();
                    ToastUtils.showToast("验证码已经发送到您的手机，请注意查收");
                    mResetPasswordTv.setBackgroundResource(R.drawable.selector_bg_bt_blue);
                    mResetPasswordTv.setClickable(true);
                });
            } else {
                runOnUiThread(() -> {
                    tvVerification.setClickable(true);
                    ToastUtils.showToast("验证码获取失败，请检查手机号");
                });
            }

        });
    }


    /**
     * Countdown for the code button: each tick shows the seconds left and keeps the button
     * disabled, and the finish relabels it and enables it for another request.
     */
    private class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以「 millisecond 毫秒」为单位倒计时的总数
         *                          例如 millisInFuture = 1000 表示 1 秒，不停的回调 {@link #onTick(long)}方法
         * @param countDownInterval 表示间隔  「millisecond 毫秒」会触发一次 onTick 回调
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvVerification.setClickable(false);
            // Integer division drops the fraction, so 45600 ms left shows 45.
            tvVerification.setText((millisUntilFinished / 1000) + "秒");
        }

        @Override
        public void onFinish() {
            tvVerification.setText("重新获取");
            tvVerification.setClickable(true);
        }

    }

    @Override
    protected void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            // cancel alone does not call onFinish, so it is called here to restore the button's
            // label and clickability.
            myCountDownTimer.onFinish();
        }
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();

    }
}
