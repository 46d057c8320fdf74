/*
 * Shows one of three agreement pages in a WebView. The integer "type" extra picks the title and
 * address from two parallel arrays, and an optional confirm button simply closes the page.
 */
package com.eldarix.ai.ui.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.ui.viewmodel.EmptyViewModel;
import com.eldarix.ai.utils.JumpUtils;

/**
 * 协议页：0 用户协议，1 隐私政策，2 支付协议
 */
@Route(path = JumpUtils.WEB)
public class WebActivity extends BaseActivity<EmptyViewModel> {

    /**
     * Parallel to URLS: the same index picks the matching title and address, so both arrays must
     * keep the same order.
     */
    private static final int[] TITLES = {R.string.web_user_agreement, R.string.web_privacy_policy, R.string.web_pay_agreement};
    private static final int[] URLS = {R.string.web_user_agreement_url, R.string.web_privacy_policy_url, R.string.web_pay_agreement_url};

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Defaults to 0, the user agreement, when the extra is absent.
        int type = getIntent().getIntExtra("type", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(TITLES[type]);
        WebView webView = findViewById(R.id.web_view);
        // With a WebViewClient set, links open inside this WebView instead of being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(URLS[type]));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        View confirm = findViewById(R.id.tv_confirm);
        // The confirm button shows only when the "isShowComfirm" extra is true; like the back
        // button, it just finishes the page.
        confirm.setVisibility(getIntent().getBooleanExtra("isShowComfirm", false) ? View.VISIBLE : View.GONE);
        confirm.setOnClickListener(v -> finish());
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {

    }
}
