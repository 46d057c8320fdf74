/*
 * Runs the phone-and-password sign-in screen, and turns it into a sign-up flow when the server
 * says the account does not exist. A tap on the login button goes through login() to the view
 * model. Its loginLiveData result either posts LoginEvent and closes the screen, or sets
 * isRegistered, shows the verification row and creates the countdown timer. In that mode the user
 * must first request an SMS code, which re-enables the login button. The code is then checked off
 * the main thread before registered() asks the view model to create the account, and a successful
 * registeredLiveData result logs in again with the same fields.
 */
package com.eldarix.ai.ui.activity.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.ai.App;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.event.LoginEvent;
import com.eldarix.ai.ui.viewmodel.LoginViewModel;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.ai.utils.SmsManager;
import com.eldarix.ai.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = JumpUtils.LOGIN)
public class LoginActivity extends BaseActivity<LoginViewModel> {
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_read_protocol)
    TextView tvReadProtocol;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_verification)
    EditText mEdVerification;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.ll_verification)
    LinearLayout mVerificationLayout;

    /**
     * Shown only while the SMS code is checked on the network thread, and dismissed from the UI
     * thread when the check returns.
     */
    private ProgressDialog progressDialog;
    /**
     * Stays null until login fails with a "does not exist" message; getVerification starts it only
     * after a code is sent.
     */
    private MyCountDownTimer myCountDownTimer;
    /**
     * True once the server reports an unknown account; from then on the login button registers
     * instead of logging in.
     */
    private boolean isRegistered = false;
    /**
     * Its send and check calls block, so they run only inside AppExecutors.runNetworkIO.
     */
    private SmsManager smsManager = new SmsManager();

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData() {
        progressDialog = new ProgressDialog(this);
        // Builds the agreement line with two tappable titles, each given a link span plus a
        // theme-colour span; the last setText call is the one that shows both.
        String string = getResources().getString(R.string.app_login_xieyi);
        tvReadProtocol.setText(string);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        int length = string.length();
        stringBuilder.append(string);

        ClickableSpan spanXieyi = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                JumpUtils.goWeb(0, false);
            }
        };
        int indexXieyi = string.indexOf("《用户协议》");
        // The title with its two book-title brackets is six characters, so the span covers the
        // bracketed title exactly.
        int endXieyi = indexXieyi + 6;
        stringBuilder.setSpan(spanXieyi, indexXieyi, endXieyi, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReadProtocol.setText(stringBuilder);
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTheme)), indexXieyi, endXieyi, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        tvReadProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvReadProtocol.setText(stringBuilder);

        ClickableSpan spanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                JumpUtils.goWeb(1, false);
            }
        };
        int indexPrivacy = string.indexOf("《隐私政策》");
        int endPrivacy = indexPrivacy + 6;
        stringBuilder.setSpan(spanPrivacy, indexPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReadProtocol.setText(stringBuilder);
        stringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTheme)), indexPrivacy, endPrivacy, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReadProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvReadProtocol.setText(stringBuilder);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViewModel() {
        // Any failure whose message contains "不存在" counts as an unknown account and switches the
        // screen to sign-up mode; other failures only show the server message.
        viewModel.loginLiveData.observe(this, response -> {
            if (response.isDataSuccess()) {
                EventBus.getDefault().post(new LoginEvent());
                finish();
            } else if (response.getMessage().contains("不存在")) {
                isRegistered = true;
                ToastUtils.showToast("新用户注册需要校验手机号");
                // The login button stays disabled in sign-up mode until an SMS code has been sent;
                // onViewClicked checks this before anything else.
                tvLogin.setClickable(false);
                mVerificationLayout.setVisibility(View.VISIBLE);
                //创建对象,传递N秒,和间隔时间
                myCountDownTimer = new MyCountDownTimer(60*1000, 1000);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
        viewModel.registeredLiveData.observe(this, response -> {
            if (response.isDataSuccess()) {
                // The flag makes the bonus apply once per install: for example requestCount 3
                // becomes 5 and imgCount 1 becomes 3, and later registrations leave both as they
                // are.
                if (!((boolean) SPUtils.getParam("requestZhuceAdd", false))) {
                    int anInt = (int) SPUtils.getParam("requestCount", 0);
                    SPUtils.setParam("requestCount", anInt+2);
                    SPUtils.setParam("requestZhuceAdd", true);
                    int anInt2 = (int) SPUtils.getParam("imgCount", 0);
                    SPUtils.setParam("imgCount", anInt2+2);
                }
                ToastUtils.showToast("注册成功,自动登录中");
                String name = etName.getText().toString();
                String pss = etPassword.getText().toString();
                // Logs in with the phone and password still in the fields, so a success here ends
                // in the loginLiveData path that closes the screen.
                viewModel.login(name, pss);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @OnClick({R.id.tv_forget, R.id.tv_login, R.id.tv_verification})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification:
                getVerification();
                break;
            case R.id.tv_forget:
                JumpUtils.goForgetPss();
                break;
            case R.id.tv_login:
                // In sign-up mode the fields and the code are checked in turn, and the first empty
                // one stops the flow with a toast.
                if (isRegistered) {
                    if (!tvLogin.isClickable()) {
                        return;
                    }
                    if (TextUtils.isEmpty(etName.getText().toString())) {
                        ToastUtils.showToast("请输入正确的手机号");
                    } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                        ToastUtils.showToast("请输入密码");
                    } else {
                        String verification = mEdVerification.getText().toString();
                        if (TextUtils.isEmpty(verification)) {
                            ToastUtils.showToast("请输入验证码");
                        } else {
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            // The code check blocks, so it runs on the network executor, and the
                            // dialog and the result are handled back on the UI thread.
                            AppExecutors.runNetworkIO(() -> {
                                boolean valid = smsManager.validPhoneSync(verification);
                                runOnUiThread(() -> {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                    }
                                    if (valid) {
                                        // registered() re-reads the fields, so edits made while
                                        // the check was running are the ones sent.
                                        registered();
                                    } else {
                                        ToastUtils.showToast("验证码错误，请检查您输入的验证码");
                                    }
                                })
                                ;
                            });
                        }
                    }
                } else {
                    login();
                }
                break;
        }
    }

    private void login() {
        String name = etName.getText().toString();
        String pass = etPassword.getText().toString();
        // The agreement check comes before the SDK start below, so the SDKs start only after the
        // box is ticked.
        if (!cbProtocol.isChecked()) {
            ToastUtils.showToast("请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        if ((boolean) SPUtils.getParam("first_enter", true)) {   // the user has agreed: the SDKs may start
            SPUtils.setParam("first_enter", false);
            App.getIntance().initSDK();
        }
        // The longer prompts tell new users that a phone number and password are enough, because a
        // failed login switches the screen to sign-up.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入正确的手机号,如果您是新用户请直接输入手机号和密码，并轻触下面的按钮，软件会自动为您创建账户的");
        } else if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast("请输入密码，如果您是新用户请直接输入手机号和密码，并轻触下面的按钮，软件会自动为您创建账户的");
        } else {
            viewModel.login(name, pass);
        }
    }

    private void registered() {
        String name = etName.getText().toString();
        String pass = etPassword.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入正确的手机号");
        } else if (TextUtils.isEmpty(pass)) {
            ToastUtils.showToast("请输入密码");
        } else {
            viewModel.registered(name, pass);
        }
    }

    private void getVerification() {
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入正确的手机号");
            return;
        }
        // Disabled at once so repeated taps send no second request; it is re-enabled on failure,
        // or by the timer when it finishes.
        tvVerification.setClickable(false);
        AppExecutors.runNetworkIO(() -> {
            boolean success = smsManager.sendPhoneSync(name);
            if (success) {
                runOnUiThread(() -> {
                    // The login button is enabled only after a send succeeds, which lets the
                    // sign-up branch of onViewClicked go on.
                    myCountDownTimer.start();
                    ToastUtils.showToast("验证码已经发送到您的手机，请注意查收");
                    tvLogin.setBackgroundResource(R.drawable.selector_bg_bt_blue);
                    tvLogin.setClickable(true);
                });
            } else {
                runOnUiThread(() -> {
                    tvVerification.setClickable(true);
                    ToastUtils.showToast("验证码获取失败，请检查手机号");
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the pending ticks from touching the views of a destroyed activity.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner class, so its callbacks can update tvVerification directly; they run on the thread
     * that created the timer, here the UI thread.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvVerification.setClickable(false);
            // Shows whole seconds left, rounded down: 45,300 ms left shows "45秒".
            tvVerification.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            // The button reads "重新获取" (get again) and is tappable again, so a new code can be
            // requested.
            tvVerification.setText("重新获取");
            tvVerification.setClickable(true);
        }
    }
}
