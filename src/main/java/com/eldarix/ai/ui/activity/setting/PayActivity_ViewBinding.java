/*
 * Binds PayActivity's view fields to views found under a root view, and routes taps on both pay
 * buttons to onViewClicked through DebouncingOnClickListener. The two clickable views are kept so
 * unbind can remove their listeners along with the field references. unbind works once; a second
 * call throws.
 */
package com.eldarix.ai.ui.activity.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class PayActivity_ViewBinding implements Unbinder {
    private PayActivity target;

    /**
     * Held only so unbind can detach the click listeners set in the constructor.
     */
    private View view7f0801c4;
    private View view7f0801b6;

    @UiThread
    public PayActivity_ViewBinding(PayActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayActivity_ViewBinding(final PayActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not under source, using the description to name the
        // field and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'tvWxComfirm' and method 'onViewClicked'");
        target.tvWxComfirm = Utils.castView(view, R.id.tv_comfirm, "field 'tvWxComfirm'", TextView.class);
        view7f0801c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliComfirm' and method 'onViewClicked'");
        target.tvAliComfirm = Utils.castView(view, R.id.tv_ali_pay, "field 'tvAliComfirm'", TextView.class);
        view7f0801b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", AppCompatTextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.mVipDesRv = Utils.findRequiredViewAsType(source, R.id.rv_vip_tips, "field 'mVipDesRv'", RecyclerView.class);
        target.tvReadProtocol = Utils.findRequiredViewAsType(source, R.id.tv_read_protocol, "field 'tvReadProtocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target marks bindings already cleared, so a repeated unbind throws instead of
        // touching cleared fields.
        PayActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvWxComfirm = null;
        target.tvAliComfirm = null;
        target.ivBack = null;
        target.tvPhone = null;
        target.recyclerview = null;
        target.mVipDesRv = null;
        target.tvReadProtocol = null;

        view7f0801c4.setOnClickListener(null);
        view7f0801c4 = null;
        view7f0801b6.setOnClickListener(null);
        view7f0801b6 = null;
    }
}
