/*
 * Signs a user up with a phone number, password and SMS code, and then logs in with the same
 * credentials. Three LiveData observers react to the view model's results. A successful code
 * request starts a 60-second countdown that blocks further requests. A successful registration
 * sets pendingAutoLogin and calls login, and the login observer acts only while that flag is set,
 * posting LoginEvent and closing the page. Registration is refused until the agreement checkbox is
 * ticked, and the agreement text carries two tappable, themed links.
 */
package com.eldarix.ai.ui.activity.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldarix.ai.App;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.event.LoginEvent;
import com.eldarix.ai.ui.viewmodel.LoginViewModel;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.ai.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页
 */
@Route(path = JumpUtils.REGISTERED)
public class RegisterActivity extends BaseActivity<LoginViewModel> {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_verification)
    EditText etVerification;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.cb_protocol)
    CheckBox cbProtocol;
    @BindView(R.id.tv_read_protocol)
    TextView tvReadProtocol;

    /**
     * False from a successful code request until the countdown ends; sendSmsCode returns silently
     * while it is false.
     */
    private boolean canGetSmsCode = true;
    private CountDownTimer countDownTimer;
    /**
     * Set just before the automatic login and read by the login observer, so login results not
     * started from this page are ignored.
     */
    private boolean pendingAutoLogin;

    @Override
    protected int layoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ivBack.setOnClickListener(v -> finish());
        setupProtocolLinks();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {
        viewModel.verificationLiveData.observe(this, response -> {
            if (response.isDataSuccess()) {
                canGetSmsCode = false;
                startCodeCountdown();
                ToastUtils.showToast("验证码已发送");
            } else {
                // Undoes the setClickable(false) from sendSmsCode; canGetSmsCode was never
                // cleared, so the user can retry at once.
                tvVerification.setClickable(true);
                ToastUtils.showToast(response.getMessage());
            }
        });

        viewModel.registeredLiveData.observe(this, response -> {
            if (response.isDataSuccess()) {
                ToastUtils.showToast("注册成功，正在登录...");
                pendingAutoLogin = true;
                // Phone is trimmed and the password is not, the same as in register(), so login
                // sends the credentials that were registered if the fields are unchanged.
                String phone = etName.getText().toString().trim();
                String password = etPassword.getText().toString();
                viewModel.login(phone, password);
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });

        viewModel.loginLiveData.observe(this, response -> {
            // The flag is not saved across activity recreation, so a login result delivered again
            // to a new observer is ignored.
            if (!pendingAutoLogin) {
                return;
            }
            // Cleared before the result is checked, so one registration is handled at most once,
            // whether login succeeds or fails.
            pendingAutoLogin = false;
            if (response.isDataSuccess()) {
                EventBus.getDefault().post(new LoginEvent());
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    /**
     * The back arrow is not listed here; initView gives it its own listener.
     */
    @OnClick({R.id.tv_verification, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verification:
                sendSmsCode();
                break;
            case R.id.tv_register:
                register();
                break;
        }
    }

    private void sendSmsCode() {
        if (!canGetSmsCode) {
            return;
        }
        String phone = etName.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        // Blocks repeat taps while the request is pending; the observer re-enables it on failure,
        // or the countdown keeps it disabled on success.
        tvVerification.setClickable(false);
        viewModel.getVerification(phone, "REGISTER");
    }

    private void register() {
        if (!cbProtocol.isChecked()) {
            ToastUtils.showToast("请先阅读并同意《用户协议》和《隐私政策》");
            return;
        }
        // This runs before the field checks below, so ticking the box and tapping register starts
        // SDK setup even when no request is sent; the stored false keeps it from running again.
        if ((boolean) SPUtils.getParam("first_enter", true)) {   // the user has agreed: the SDKs may start
            SPUtils.setParam("first_enter", false);
            App.getIntance().initSDK();
        }
        String phone = etName.getText().toString().trim();
        String password = etPassword.getText().toString();
        String code = etVerification.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请设置密码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showToast("请输入验证码");
            return;
        }
        viewModel.registered(phone, password, code);
    }

    private void startCodeCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Integer division floors the remaining time, so 59,400 ms shows as "59s"; after 60
        // seconds onFinish allows a new request.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Set on every tick so the button stays unclickable through the whole countdown.
                tvVerification.setClickable(false);
                tvVerification.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                canGetSmsCode = true;
                tvVerification.setText("重新获取");
                tvVerification.setClickable(true);
            }
        };
        countDownTimer.start();
    }

    private void setupProtocolLinks() {
        String tipsString = getResources().getString(R.string.app_login_xieyi);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tipsString);
        // Both markers must occur in the string resource: a -1 index would give setSpan an invalid
        // range.
        int indexXieyi = tipsString.indexOf("《用户协议》");
        int indexYinSi = tipsString.indexOf("《隐私政策》");
        ClickableSpan clickableSpanXieyi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.goWeb(0, false);
            }
        };
        ClickableSpan clickableSpanYinSi = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpUtils.goWeb(1, false);
            }
        };
        // The end offset 6 is the length of each marker, two brackets around four characters, so
        // each span covers exactly its title.
        spannableString.setSpan(clickableSpanXieyi, indexXieyi, indexXieyi + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTheme)), indexXieyi, indexXieyi + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpanYinSi, indexYinSi, indexYinSi + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorTheme)), indexYinSi, indexYinSi + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tvReadProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvReadProtocol.setText(spannableString);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that onTick and onFinish do not update tvVerification after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
