/*
 * Connects LoginActivity's fields to views in the login layout and sends clicks on the login,
 * verification and forget views to the single onViewClicked handler. unbind() reverses all of it:
 * it nulls each bound field, detaches the three listeners and drops the stored views. Calling
 * unbind() twice throws IllegalStateException.
 */
package com.eldarix.ai.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * The three stored views exist only so unbind can remove their click listeners.
   */
  private View tvLoginView;

  private View tvVerificationView;

  private View tvForgetView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails immediately when the id is absent or the view has a different
    // type.
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvReadProtocol = Utils.findRequiredViewAsType(source, R.id.tv_read_protocol, "field 'tvReadProtocol'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    // Login, verification and forget all call the same onViewClicked, so that method must tell
    // them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEdVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEdVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'tvVerification' and method 'onViewClicked'");
    target.tvVerification = Utils.castView(view, R.id.tv_verification, "field 'tvVerification'", TextView.class);
    tvVerificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mVerificationLayout = Utils.findRequiredViewAsType(source, R.id.ll_verification, "field 'mVerificationLayout'", LinearLayout.class);
    // tv_forget is bound only for its click; LoginActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbProtocol = null;
    target.etName = null;
    target.etPassword = null;
    target.tvReadProtocol = null;
    target.tvLogin = null;
    target.mEdVerification = null;
    target.tvVerification = null;
    target.mVerificationLayout = null;

    // Listeners are removed so the views no longer call into the released activity.
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvVerificationView.setOnClickListener(null);
    tvVerificationView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
