/*
 * Shows one image full screen from the "path" extra, which Glide loads as either a local path or a
 * network address; tapping the image closes the screen.
 */
package com.eldarix.ai.ui.activity.img;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.eldarix.ai.R;
import com.eldarix.ai.base.BaseActivity;
import com.eldarix.ai.base.BaseViewModel;
import com.eldarix.ai.utils.JumpUtils;

/**
 * 查看大图：本地路径或网络地址（extras: position, path）
 */
@Route(path = JumpUtils.AI_IMG_SHOW)
public class ImgShowActivity extends BaseActivity<BaseViewModel> {

    @BindView(R.id.iv_img)
    ImageView ivImg;

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initData() {
        // Only the "path" extra is read here; a null value leaves the view without an image from
        // this call.
        Glide.with(this).load(getIntent().getStringExtra("path")).into(ivImg);
    }

    @OnClick(R.id.iv_img)
    public void onClick(View view) {
        // Any tap on the image finishes the activity; there are no other controls.
        finish();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_img_show;
    }
}
