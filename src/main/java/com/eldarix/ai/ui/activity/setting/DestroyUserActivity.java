/*
 * Account deletion screen. The user requests an SMS code for the logged-in phone and enters it,
 * and only a code that checks out sends the deletion through the view model. The view model's
 * reply on loginLiveData then clears the stored login and returns to the login screen. SMS sending
 * and checking run on the network executor and report back on the UI thread, and a 60-second
 * countdown blocks repeated sends until it ends or the screen is destroyed.
 */
package com.eldarix.ai.ui.activity.setting;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.AppExecutors;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.event.DestoryEvent;
import com.eldarix.ai.ui.viewmodel.LoginViewModel;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.ai.utils.SmsManager;
import com.eldarix.ai.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 注销账号：短信验证后注销当前登录的账号
 */
@Route(path = JumpUtils.DESTROY_USER)
public class DestroyUserActivity extends BaseActivity<LoginViewModel> {
    @BindView(R.id.tv_title)
    TextView mTitleTv;
    @BindView(R.id.iv_logo)
    ImageView logoImg;
    @BindView(R.id.tv_verification)
    TextView tvVerification;
    @BindView(R.id.et_verification)
    EditText mEdVerification;
    @BindView(R.id.tv_destroy_user)
    TextView mDestroyUserTv;
    @BindView(R.id.tv_destroy_name)
    TextView mDestroyName;

    /**
     * Created only after a code has been sent and null until then, which is why onDestroy checks
     * it.
     */
    private CountDownTimer myCountDownTimer;
    private SmsManager smsManager = new SmsManager();

    @Override
    protected int layoutId() {
        return R.layout.activity_destory_user;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        Glide.with(this).load(R.mipmap.icon)
                .apply(new RequestOptions().transforms(new CenterCrop(),
                        new RoundedCorners((int) getResources().getDimension(R.dimen.def_radius))))
                .into(logoImg);
        mTitleTv.setText("注销账号");
        // Shows the same value that is later used as the phone number for the SMS code.
        mDestroyName.setText(APPConfig.getUserName());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewModel() {
        viewModel.loginLiveData.observe(this, response -> {
            // Observed for the reply after destroyUser is called below.
            if (response.isDataSuccess()) {
                ToastUtils.showToast("注销成功");
                // Clearing the saved name, password, login info and token empties the stored
                // login, and DestoryEvent is posted for other subscribed screens before this one
                // closes.
                SPUtils.setParam("username", "");
                SPUtils.setParam("userpassword", "");
                SPUtils.setParam("logininfo", "");
                SPUtils.setParam("token", "");
                EventBus.getDefault().post(new DestoryEvent());
                // 不经过 goLogin 的防连点判断：注销完成后必须回到登录页
                ARouter.getInstance().build(JumpUtils.LOGIN).navigation();
                finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.tv_destroy_user, R.id.tv_verification})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_verification:
                String phone = APPConfig.getUserName();
                // Disabled before the request so repeated taps cannot send several codes. It is
                // enabled again on failure or when the countdown ends.
                tvVerification.setClickable(false);
                AppExecutors.runNetworkIO(() -> {
                    boolean result = smsManager.sendPhoneSync(phone);
                    runOnUiThread(() -> {
                        // The reply may arrive after the screen is gone, and returning here keeps
                        // a countdown from starting on a destroyed screen.
                        if (isDestroyed()) {
                            return;
                        }
                        if (result) {
                            startCountDown();
                            ToastUtils.showToast("验证码已经发送到您的手机，请注意查收");
                        } else {
                            tvVerification.setClickable(true);
                            ToastUtils.showToast("验证码获取失败，请检查手机号");
                        }
                    });
                });
                break;
            case R.id.tv_destroy_user:
                // The code must have been requested first and must be non-empty before it is
                // checked with the SMS service.
                if (!smsManager.isSendSms()) {
                    ToastUtils.showToast("请先获取验证码");
                    return;
                }
                String code = mEdVerification.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast("请输入验证码");
                    return;
                }
                AppExecutors.runNetworkIO(() -> {
                    boolean valid = smsManager.validPhoneSync(code);
                    runOnUiThread(() -> {
                        // Only a valid code triggers the deletion, and its result comes back
                        // through the loginLiveData observer.
                        if (valid) {
                            viewModel.destroyUser();
                        } else {
                            ToastUtils.showToast("验证码错误，请检查您输入的验证码");
                        }
                    });
                });
                break;
        }
    }

    private void startCountDown() {
        // Sixty seconds with one tick per second. Each tick shows whole seconds left, so 45,300 ms
        // remaining shows 45秒.
        myCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvVerification.setText((millisUntilFinished / 1000) + "秒");
            }

            @Override
            public void onFinish() {
                tvVerification.setText("重新获取");
                tvVerification.setClickable(true);
            }
        };
        myCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from updating the label after the screen is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        super.onDestroy();
    }
}
