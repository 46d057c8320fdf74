/*
 * Fills the about screen with the application name and the formatted version name from
 * AppInfoUtils, and closes the screen from the back button.
 */
package com.eldarix.ai.ui.activity.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.ui.viewmodel.EmptyViewModel;
import com.eldarix.ai.utils.AppInfoUtils;
import com.eldarix.ai.utils.JumpUtils;

/**
 * 关于我们：应用名称与版本
 */
@Route(path = JumpUtils.ABOUT)
public class AboutActivity extends BaseActivity<EmptyViewModel> {

    @Override
    protected int layoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_app_name)).setText(AppInfoUtils.getAppName());
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.about_version, AppInfoUtils.getAppInfo().versionName));
        // The back button only finishes the activity; this screen has no view model or data
        // loading.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {

    }
}
