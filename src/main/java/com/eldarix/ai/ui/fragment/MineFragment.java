/*
 * Drives the account page: it fills the header and membership card from APPConfig, shows or hides
 * rows by membership, login and chat type, and routes each row tap to a JumpUtils screen or a
 * CustomDialog. The layout comes from ButterKnife-bound fields, initData does the one-time setup,
 * and initLoginUi repaints every login-dependent view, both at setup and from each EventBus
 * handler. The fragment registers with EventBus in initData and unregisters in onDestroy, so
 * events reach it only between those two calls. Logging out blanks the same four SPUtils keys in
 * two places, the logout dialog and the view model observer, then opens the login screen.
 */
package com.eldarix.ai.ui.fragment;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.dialog.v2.CustomDialog;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.eldarix.ai.APPConfig;
import com.eldarix.ai.App;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseFragment;
import com.eldarix.ai.event.LoginEvent;
import com.eldarix.ai.event.UpdateVipEvent;
import com.eldarix.ai.net.data.DataResponse;
import com.eldarix.ai.net.res.AesRes;
import com.eldarix.ai.ui.customerview.SwitchButton;
import com.eldarix.ai.ui.viewmodel.LoginViewModel;
import com.eldarix.ai.utils.JumpUtils;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.ai.utils.ToastUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Typed on LoginViewModel; loginLiveData and findConfig are the only view model members this
 * fragment uses.
 */
public class MineFragment extends BaseFragment<LoginViewModel> {
    @BindView(R.id.iv_person)
    ImageView mPersonImg;
    @BindView(R.id.tv_name)
    TextView mPersonTv;
    @BindView(R.id.tv_logout)
    TextView mLogoutTv;
    @BindView(R.id.tv_vip_msg)
    TextView mVipTitleTv;
    @BindView(R.id.tv_vip_time)
    TextView mVipTimeTv;
    @BindView(R.id.tv_vip_go)
    TextView mVipGoTv;
    @BindView(R.id.ll_ad_set)
    LinearLayout mSetAdLayout;
    @BindView(R.id.ll_mine_stream)
    LinearLayout mStreamLayout;
    @BindView(R.id.switch_stream)
    SwitchButton mStreamSwitch;
    @BindView(R.id.ll_mine_mode)
    LinearLayout mOppoModeLayout;

    @Override
    protected int layoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    protected void initView(View root, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The mode row is shown only when APPConfig.isShenHeOK() is false and App.isOppo is true;
        // every other combination hides it.
        if (!APPConfig.isShenHeOK() && App.isOppo) {
            mOppoModeLayout.setVisibility(View.VISIBLE);
        } else {
            mOppoModeLayout.setVisibility(View.GONE);
        }
        // Loads the app icon as the avatar, center-cropped first and then rounded with the
        // def_radius dimension, which the int cast truncates to whole pixels.
        Glide.with(this).load(R.mipmap.icon).apply(new RequestOptions().
                transforms(new CenterCrop(), new RoundedCorners((int) getResources().getDimension(R.dimen.def_radius))))
                .into(mPersonImg);
        // Paired with the unregister in onDestroy; both Subscribe methods below receive events
        // only through this registration.
        EventBus.getDefault().register(this);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // Stream mode defaults to on when the isStream key has never been written; the cast relies
        // on SPUtils returning a Boolean for a Boolean default.
        mStreamSwitch.setChecked((Boolean) SPUtils.getParam("isStream", true));
        mStreamSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Stores the switch's current state under isStream, which initData reads back as
                // the starting position the next time the page is built.
                SPUtils.setParam("isStream", mStreamSwitch.isChecked());
            }
        });
        initLoginUi();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sets the login-dependent views in both branches so a repaint after a login or membership
     * change replaces what the previous state showed.
     */
    private void initLoginUi() {
        mPersonTv.setText(APPConfig.getUserName() + "");
        if (APPConfig.isVip()) {
            mPersonTv.setTextColor(getResources().getColor(R.color.yellow_theme));
            mSetAdLayout.setVisibility(View.GONE);
            mVipGoTv.setVisibility(View.GONE);
            // The type switch needs the stored login response; when it is null, a VIP user's title
            // and time views keep their previous text.
            if (APPConfig.getLoginRes() != null) {
                int type = APPConfig.getLoginRes().getType();
                // Types 3 and 5 show an end date and type 6 shows no limit; any other type matches
                // no case, so neither text view changes.
                switch (type) {
                    case 3:
                        mVipTitleTv.setText("VIP包月会员");
                        // getEndDate is treated as epoch milliseconds; for example, 86400000
                        // formats as 1970-01-02 when the device time zone is UTC.
                        mVipTimeTv.setText("有效期至:" + stampToDate(APPConfig.getLoginRes().getEndDate()));
                        break;
                    case 5:
                        mVipTitleTv.setText("VIP包年会员");
                        mVipTimeTv.setText("有效期至:" + stampToDate(APPConfig.getLoginRes().getEndDate()));
                        break;
                    case 6:
                        mVipTitleTv.setText("VIP会员");
                        mVipTimeTv.setText("无限制");
                        break;
                }
            }
        } else {
            // Opaque ARGB 0xFF333333 restores the non-VIP name color that the VIP branch replaces
            // with yellow_theme.
            mPersonTv.setTextColor(0xFF333333);
            mSetAdLayout.setVisibility(View.VISIBLE);
            mVipGoTv.setVisibility(View.VISIBLE);
            mVipTitleTv.setText("免费用户");
            mVipTimeTv.setText("一键马上开启智慧生活");
        }
        // The same view serves as both login and logout button; onViewClicked repeats this
        // empty-name check to decide which action to take.
        if (TextUtils.isEmpty(APPConfig.getUserName())) {
            mLogoutTv.setText("立即登录");
        } else {
            mLogoutTv.setText("退出登录");
        }

        // The stream toggle row appears only when a login response exists and its chat type is 1.
        if (APPConfig.getLoginRes() != null && APPConfig.getLoginRes().getChatType().intValue() == 1) {
            mStreamLayout.setVisibility(View.VISIBLE);
        } else {
            mStreamLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Formats in the device's default time zone, so the same timestamp can show a different day in
     * different zones; a new formatter is built on each call because SimpleDateFormat is not
     * thread-safe.
     */
    public static String stampToDate(long times) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date(times);
        res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    protected void initViewModel() {
        // Bound to the fragment as lifecycle owner, so updates are delivered only while the
        // fragment is active.
        viewModel.loginLiveData.observe(this, new Observer<DataResponse<AesRes>>() {
            @Override
            public void onChanged(DataResponse<AesRes> response) {
                // On success the stored name, password, login info and token are blanked, the host
                // activity is finished if still attached, and the login screen opens.
                if (response.isDataSuccess()) {
                    ToastUtils.showToast("注销成功");
                    SPUtils.setParam("username", "");
                    SPUtils.setParam("userpassword", "");
                    SPUtils.setParam("logininfo", "");
                    SPUtils.setParam("token", "");
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    JumpUtils.goLogin();
                } else {
                    // On failure the stored credentials stay untouched and only the response
                    // message is shown.
                    ToastUtils.showToast(response.getMessage() + "");
                }
            }
        });
    }

    @OnClick({R.id.rl_mine_vip, R.id.ll_mine_share_app, R.id.ll_mine_star, R.id.ll_mine_user_xieyi,
            R.id.ll_mine_history, R.id.ll_mine_yinsi, R.id.ll_mine_about, R.id.tv_logout, R.id.tv_name,
            R.id.ll_destroy_user, R.id.ll_kefu, R.id.ll_mine_report, R.id.ll_mine_mode})
    public void onViewClicked(View view) {
        // Several branches treat an empty user name as not logged in and open the login screen
        // instead of the requested action.
        switch (view.getId()) {
            case R.id.tv_logout:
                if (TextUtils.isEmpty(APPConfig.getUserName())) {
                    JumpUtils.goLogin();
                } else {
                    showLogoutDialog();
                }
                break;
            case R.id.rl_mine_vip:
                // VIP users get only a toast; other users must be logged in before the pay screen
                // opens.
                if (APPConfig.isVip()) {
                    ToastUtils.showToast("您已经是vip了，无需重新开通");
                } else {
                    if (TextUtils.isEmpty(APPConfig.getUserName())) {
                        JumpUtils.goLogin();
                    } else {
                        JumpUtils.goPay();
                    }
                }
                break;
            case R.id.ll_mine_share_app:
                // Shares the installed APK file itself, found through the package's
                // applicationInfo.sourceDir, with a wildcard MIME type so any receiving app can
                // appear in the chooser.
                PackageManager manager = getActivity().getPackageManager();
                Intent share = new Intent(Intent.ACTION_SEND);
                //设置文件的类型
                share.setType("*/*");
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), PackageManager.GET_ACTIVITIES);
                    File file = new File(info.applicationInfo.sourceDir);
                    share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                    //通过Intent传递资源
                    startActivity(Intent.createChooser(share, "分享到"));
                    // Parses the API level string and compares it with ECLAIR; passing 0 for both
                    // animations turns off the transition into the chooser.
                    if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ECLAIR) {
                        getActivity().overridePendingTransition(0, 0);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_mine_user_xieyi:
                JumpUtils.goWeb(0, false);
                break;
            case R.id.ll_mine_history:
                JumpUtils.goHistory();
                break;
            case R.id.ll_mine_yinsi:
                JumpUtils.goWeb(1, false);
                break;
            case R.id.ll_mine_about:
                JumpUtils.goAbout();
                break;
            case R.id.ll_destroy_user:
                if (TextUtils.isEmpty(APPConfig.getUserName())) {
                    JumpUtils.goLogin();
                } else {
                    showDestroyDialog();
                }
                break;
            case R.id.ll_kefu:
                showKefuDialog();
                break;
            case R.id.ll_mine_report:
                if (TextUtils.isEmpty(APPConfig.getUserName())) {
                    // Guests get a toast explaining that reporting needs a login before the login
                    // screen opens.
                    ToastUtils.showToast("举报需要登录");
                    JumpUtils.goLogin();
                } else {
                    JumpUtils.goReport();
                }
                break;
            case R.id.ll_mine_mode:
                showTipsDialog();
                break;
        }
    }

    /**
     * Kept in a field so the click listeners created inside the dialog callback can dismiss the
     * same dialog; they read it only when clicked, after show has returned and assigned it.
     */
    private CustomDialog mLogoutDialog;

    private void showLogoutDialog() {
        mLogoutDialog = CustomDialog.show(getActivity(), R.layout.dialog_message, (dialog, v) -> {
                // Not cancelable, so the dialog closes only through one of its two buttons.
                dialog.setCanCancel(false);
                TextView mTitleTv = (TextView) v.findViewById(R.id.tv_title);
                TextView mMsgTv = (TextView) v.findViewById(R.id.tv_msg);
                TextView mOkTv = (TextView) v.findViewById(R.id.tv_ok);
                TextView mCancelTv = (TextView) v.findViewById(R.id.tv_cancel);
                mTitleTv.setText("温馨提示");
                mMsgTv.setText("您确定要退出登录吗？");
                mOkTv.setText("确定");
                mCancelTv.setText("取消");
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same four keys as the view model success path; LoginEvent is posted
                        // after clearing, and this fragment receives it too, running initLoginUi
                        // and findConfig.
                        SPUtils.setParam("username", "");
                        SPUtils.setParam("userpassword", "");
                        SPUtils.setParam("logininfo", "");
                        SPUtils.setParam("token", "");
                        ToastUtils.showToast("退出成功");
                        EventBus.getDefault().post(new LoginEvent());
                        JumpUtils.goLogin();
                        mLogoutDialog.doDismiss();
                    }
                });
                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLogoutDialog.doDismiss();
                    }
                });
        });
    }

    /**
     * Kept in a field for the same reason as mLogoutDialog, so the listeners can dismiss the
     * dialog that created them.
     */
    private CustomDialog mDestroyDialog;

    private void showDestroyDialog() {
        mDestroyDialog = CustomDialog.show(getActivity(), R.layout.dialog_message, (dialog, v) -> {
                dialog.setCanCancel(true);
                TextView mTitleTv = (TextView) v.findViewById(R.id.tv_title);
                TextView mMsgTv = (TextView) v.findViewById(R.id.tv_msg);
                TextView mOkTv = (TextView) v.findViewById(R.id.tv_ok);
                TextView mCancelTv = (TextView) v.findViewById(R.id.tv_cancel);
                mTitleTv.setText("重要提示");
                mMsgTv.setText("尊贵的用户，注销账号会导致您的所有服务不可用，我们将立即删除与您账号有关的所有数据，并且无法恢复。");
                // The labels are swapped against the ids: tv_ok reads cancel and tv_cancel reads
                // start deletion, and the listeners below follow the labels, not the ids.
                mOkTv.setText("取消");
                mCancelTv.setText("开始注销");
                v.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The deletion button only opens the deletion screen; nothing is removed
                        // in this dialog.
                        JumpUtils.goDestroyUser();
                        mDestroyDialog.doDismiss();
                    }
                });
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDestroyDialog.doDismiss();
                    }
                });
        });
    }

    private CustomDialog mKefuDialog;

    private void showKefuDialog() {
        // Only tv_wechat is wired in this layout, and the dialog can be cancelled without tapping
        // it.
        mKefuDialog = CustomDialog.show(getActivity(), R.layout.dialog_kefu_wechat, (dialog, v) -> {
                dialog.setCanCancel(true);
                v.findViewById(R.id.tv_wechat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 打开企业微信客服会话
                        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
                        // The corp id and service URL go into the request, and sendReq hands it to
                        // WeChat to open the customer service chat.
                        String kefuid = "YOUR_WX_CORP_ID";
                        String url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        req.corpId = kefuid;
                        req.url = url;
                        api.sendReq(req);
                        // The dialog is dismissed right after the request is sent, whatever
                        // sendReq returns.
                        mKefuDialog.doDismiss();
                    }
                });
        });
    }

    /**
     * Shows a single confirm button with the cancel button hidden; since it is not cancelable,
     * confirm is the only way to close it.
     */
    public void showTipsDialog() {
        // Uses requireContext, which throws if the fragment is not attached, whereas the other
        // dialogs pass getActivity().
        mTipsDialog = CustomDialog.show(requireContext(), R.layout.dialog_message, (dialog, v) -> {
                dialog.setCanCancel(false);
                TextView mTitleTv = (TextView) v.findViewById(R.id.tv_title);
                TextView mMsgTv = (TextView) v.findViewById(R.id.tv_msg);
                TextView mOkTv = (TextView) v.findViewById(R.id.tv_ok);
                TextView mCancelTv = (TextView) v.findViewById(R.id.tv_cancel);
                mTitleTv.setText("本软件使用模型");
                mMsgTv.setText("本软件功能由讯飞星火认知大模型算法提供\n备案号：网信算备340104764864601230021号");
                mOkTv.setText("确定");
                mCancelTv.setVisibility(View.GONE);
                v.findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mTipsDialog.doDismiss();
                    }
                });
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(UpdateVipEvent event) {
        initLoginUi();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEventBus(LoginEvent event) {
        // After a login or logout event the views are repainted first, then findConfig is called
        // on the view model.
        initLoginUi();
        viewModel.findConfig();
    }


    /**
     * Used by showTipsDialog above; a field's position in the class does not affect its use.
     */
    private CustomDialog mTipsDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made in initData so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
