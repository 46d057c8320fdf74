/*
 * Runs the main screen, which hosts three tab fragments in one container and switches between them
 * from a RadioGroup with one hide/show transaction per switch. The selected position is written to
 * the saved state. On recreation, fragments the FragmentManager restored are re-bound by their
 * position tags. When the ad conditions hold, it loads a banner into its own layout and retries a
 * limited number of times on error. EventBus handlers finish the screen, open login, or clear the
 * stored credentials.
 */
package com.eldarix.ai;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldarix.ai.utils.JumpUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.eldarix.ai.adcontroller.BannerLoadListener;
import com.eldarix.ai.adcontroller.utils.BannerAdManager;
import com.eldarix.ai.adcontroller.utils.UIUtils;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.event.BadTokenEvent;
import com.eldarix.ai.event.DestoryEvent;
import com.eldarix.ai.event.PushLoginPageEvent;
import com.eldarix.ai.ui.fragment.HomeChatFragment;
import com.eldarix.ai.ui.fragment.MineFragment;
import com.eldarix.ai.ui.fragment.TaskFragment;
import com.eldarix.ai.ui.viewmodel.LoginViewModel;
import com.eldarix.ai.utils.SPUtils;
import com.eldarix.ai.utils.StatusBarUtil;
import com.eldarix.ai.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 *
 */
@Route(path = JumpUtils.MAIN)
public class MainActivity extends BaseActivity<LoginViewModel> {
    @BindView(R.id.rg_main_menu)
    RadioGroup mMenuRg;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.rl_ad)
    RelativeLayout adLayout;
    private BannerAdManager bannerAdManager;
    private BannerLoadListener bannerLoadListener;
    private FragmentTransaction ft;
    private Fragment mCurrentShowFrag;
    /**
     * Counts the reloads left after a banner load error; each retry decrements it, so at most
     * three extra requests are made.
     */
    private int retryAd = 3;

    private MineFragment mineFragment = new MineFragment();

    Fragment currentFragment = mineFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Each index matches both the tag used in showFragment and the radio button mapping (0 home, 1
     * task, 2 wo).
     */
    private Fragment[] fragments = {new HomeChatFragment(), new TaskFragment(), new MineFragment()};
    /**
     * Defaults to 0, so a fresh launch shows the first tab.
     */
    private int currentFragPosition = 0;

    @Override
    protected int layoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setLightMode(this);
        // This must run before showFragment so that restored fragments replace the new instances;
        // otherwise an unattached copy would be added under the same tag.
        initFragmentList(savedInstanceState);
        showFragment(currentFragPosition);
        viewModel.findConfig();
        // The ad is shown when APPConfig.isShenHeOK() is true or isXiaomi is false, and ads are
        // enabled. isXiaomi stays false unless initSDK has run.
        if ((APPConfig.isShenHeOK() || !App.isXiaomi) &&
                APPConfig.isShowAd() && !TextUtils.isEmpty("YOUR_BANNER_AD_ID")) {
            adLayout.setVisibility(View.VISIBLE);
            // The full screen width in pixels is passed as the ad width, with a fixed height of
            // 75.
            int screenWidth = UIUtils.getScreenWidthInPx(activity);
            int adHeight = screenWidth * 60 / 9;
            bannerAdManager = new BannerAdManager(this, adLayout);
            bannerLoadListener = new BannerLoadListener() {
                @Override
                public void onLoadFinish() {
                    adLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadError() {
                    // While retries remain, the same request is sent again. The layout stays
                    // hidden until onLoadFinish makes it visible. Example: after three errors
                    // retryAd is 0, and a fourth error only hides the layout.
                    if (retryAd > 0) {
                        bannerAdManager.loadExpressAd("YOUR_BANNER_AD_ID", screenWidth, 75, bannerLoadListener);
                        retryAd--;
                    }
                    adLayout.setVisibility(View.GONE);
                }

                @Override
                public void onCloseAd() {
                    adLayout.setVisibility(View.GONE);
                }
            };
            bannerAdManager.loadExpressAd("YOUR_BANNER_AD_ID", screenWidth, 75, bannerLoadListener);
        } else {
            adLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewModel() {

    }


    @Override
    protected void initData() {
        mMenuRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id rather than the checkedId argument and maps each
                // button to a position in the fragments array.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_main_home:
                        showFragment(0);
                        break;
                    case R.id.rb_main_task:
                        showFragment(1);
                        break;
                    case R.id.rb_main_wo:
                        showFragment(2);
                        break;
                }
            }
        });
    }

    /**
     * Hides the currently shown fragment. It adds the target on first use, or shows it if already
     * added, then records it as current; commit() applies the transaction asynchronously.
     */
    private void showFragment(int position) {
        ft = fm.beginTransaction();
        Fragment fragment = fragments[position];
        if (null != mCurrentShowFrag) {
            ft.hide(mCurrentShowFrag);
        }
        if (!fragment.isAdded()) {
            // The position string is the tag that initFragmentList looks up after recreation.
            ft.add(R.id.content, fragment, position + "");
        } else {
            ft.show(fragment);
        }
        mCurrentShowFrag = fragment;
        currentFragPosition = position;
        ft.commit();
    }

    /**
     * Only acts on recreation. It restores the saved position (0 if absent) and swaps in any
     * fragment the FragmentManager already holds under tags "0" to "2".
     */
    private void initFragmentList(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            int position = savedInstanceState.getInt("position");
            currentFragPosition = position;
            mCurrentShowFrag = fragments[position];
            for (int i = 0; i < fragments.length; i++) {
                if (null != fm.findFragmentByTag(i + "")) {
                    fragments[i] = fm.findFragmentByTag(i + "");
                }
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back by initFragmentList when the activity is recreated.
        outState.putInt("position", currentFragPosition);


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DestoryEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(PushLoginPageEvent event) {
        JumpUtils.goLogin();
    }

    /**
     * Clears the stored login fields by writing empty strings and shows the expiry toast; it does
     * not navigate anywhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(BadTokenEvent event) {
        SPUtils.setParam("username", "");
        SPUtils.setParam("userpassword", "");
        SPUtils.setParam("logininfo", "");
        SPUtils.setParam("token", "");

        ToastUtils.showToast("登录已过期，请重新登录");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bannerAdManager is null when the ad branch in initView was not taken.
        if (bannerAdManager != null) {
            bannerAdManager.onDestroy();
        }
    }
}
