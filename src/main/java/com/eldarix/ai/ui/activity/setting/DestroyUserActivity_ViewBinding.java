/*
 * Wires the views of a DestroyUserActivity to its fields and sends their clicks to its onClick.
 * The constructor looks up each view by id in a source view, casts it, and stores it on the
 * target. It also attaches a debouncing listener to the verification text, the destroy text and
 * the back icon. unbind later clears both the fields and the listeners, and it can only run once
 * after construction.
 */
package com.eldarix.ai.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class DestroyUserActivity_ViewBinding implements Unbinder {
  private DestroyUserActivity target;

  private View tvVerificationView;

  private View mDestroyUserView;

  private View ivBackView;

  public DestroyUserActivity_ViewBinding(DestroyUserActivity target) {
    // With no source given, the window's decor view is searched, so the activity's layout must
    // already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public DestroyUserActivity_ViewBinding(final DestroyUserActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.logoImg = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'logoImg'", ImageView.class);
    // The required lookup throws if the id is not in the layout, and the quoted text names the
    // field and method in that error.
    View view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onClick'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEdVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEdVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_destroy_user, "field 'mDestroyUserTv' and method 'onClick'");
    target.mDestroyUserTv = Utils.castView(view, R.id.tv_destroy_user, "field 'mDestroyUserTv'", TextView.class);
    mDestroyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDestroyName = Utils.findRequiredViewAsType(source, R.id.tv_destroy_name, "field 'mDestroyName'", TextView.class);
    // The back icon has no field on the target, so only its view is kept here for unbind to
    // detach.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DestroyUserActivity target = this.target;
    // target is nulled straight after this check, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.logoImg = null;
    target.tvVerification = null;
    target.mEdVerification = null;
    target.mDestroyUserTv = null;
    target.mDestroyName = null;

    // Removing the listeners drops the anonymous classes that capture the activity.
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    mDestroyUserView.setOnClickListener(null);
    mDestroyUserView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
