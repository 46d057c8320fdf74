/*
 * Looks up views inside a given root view, stores ten of them in fields of a MineFragment, and
 * attaches a debouncing click listener to thirteen views that all forward to the one
 * target.onViewClicked method, which tells them apart by the clicked View. The constructor does
 * all the binding at once, and each clickable view is also kept in a private field so that unbind
 * can later detach its listener. unbind may run only once; afterwards the fragment's bound fields
 * are null and a second call throws.
 */
package com.eldarix.ai.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;
import com.eldarix.ai.ui.customerview.SwitchButton;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; set in the constructor and cleared by unbind, where a
   * null value marks the bindings as already released.
   */
  private MineFragment target;

  /**
   * Each of these thirteen fields holds one clickable view found in the constructor, kept so
   * unbind can remove its listener.
   */
  private View view7f0902c6;

  private View view7f090389;

  private View view7f090240;

  private View view7f090118;

  private View view7f0902fb;

  private View view7f090257;

  private View view7f0902cd;

  private View view7f0902ef;

  private View view7f0902f5;

  private View view7f090109;

  private View view7f090104;

  private View view7f0902c5;

  private View view7f0902c0;

  /**
   * Binds every view in one pass; if any listed id is absent from source, findRequiredView throws
   * and binding stops part way, with the fields bound before it already set.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Found and cast in one call because this view gets a field but no click listener; the quoted
    // text only names the field in the error raised when the view is missing or of the wrong type.
    target.mPersonImg = Utils.findRequiredViewAsType(source, R.id.iv_person, "field 'mPersonImg'", ImageView.class);
    // For views that get both a field and a listener, lookup and cast are split so the same
    // untyped View can be kept and given a listener.
    View view = Utils.findRequiredView(source, R.id.tv_name, "field 'mPersonTv' and method 'onViewClicked'");
    target.mPersonTv = Utils.castView(view, R.id.tv_name, "field 'mPersonTv'", TextView.class);
    view7f0902c6 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once; the View argument lets the fragment tell which of the thirteen
    // views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mLogoutTv' and method 'onViewClicked'");
    target.mLogoutTv = Utils.castView(view, R.id.tv_logout, "field 'mLogoutTv'", TextView.class);
    view7f090389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The vip, ad, stream and switch views are only stored; no listener is attached to them here.
    target.mVipTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_msg, "field 'mVipTitleTv'", TextView.class);
    target.mVipTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'mVipTimeTv'", TextView.class);
    target.mVipGoTv = Utils.findRequiredViewAsType(source, R.id.tv_vip_go, "field 'mVipGoTv'", TextView.class);
    target.mSetAdLayout = Utils.findRequiredViewAsType(source, R.id.ll_ad_set, "field 'mSetAdLayout'", LinearLayout.class);
    target.mStreamLayout = Utils.findRequiredViewAsType(source, R.id.ll_mine_stream, "field 'mStreamLayout'", LinearLayout.class);
    target.mStreamSwitch = Utils.findRequiredViewAsType(source, R.id.switch_stream, "field 'mStreamSwitch'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.ll_mine_mode, "field 'mOppoModeLayout' and method 'onViewClicked'");
    target.mOppoModeLayout = Utils.castView(view, R.id.ll_mine_mode, "field 'mOppoModeLayout'", LinearLayout.class);
    view7f090257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views get listeners only and no fragment field, so this class's private
    // field is what unbind uses to reach them.
    view = Utils.findRequiredView(source, R.id.rl_mine_vip, "method 'onViewClicked'");
    view7f0902cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_share_app, "method 'onViewClicked'");
    view7f0902ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_star, "method 'onViewClicked'");
    view7f0902f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_user_xieyi, "method 'onViewClicked'");
    view7f090109 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_history, "method 'onViewClicked'");
    view7f0902fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_yinsi, "method 'onViewClicked'");
    view7f090118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_about, "method 'onViewClicked'");
    view7f090104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_destroy_user, "method 'onViewClicked'");
    view7f090240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kefu, "method 'onViewClicked'");
    view7f0902c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_report, "method 'onViewClicked'");
    view7f0902c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields so the null check above catches any later call.
    this.target = null;

    // Drops the fragment's references to its bound views so they are not held past unbinding.
    target.mPersonImg = null;
    target.mPersonTv = null;
    target.mLogoutTv = null;
    target.mVipTitleTv = null;
    target.mVipTimeTv = null;
    target.mVipGoTv = null;
    target.mSetAdLayout = null;
    target.mStreamLayout = null;
    target.mStreamSwitch = null;
    target.mOppoModeLayout = null;

    // Each listener is removed before its field is cleared, since the anonymous listeners capture
    // target and would otherwise keep the fragment reachable from these views.
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f090389.setOnClickListener(null);
    view7f090389 = null;
    view7f090257.setOnClickListener(null);
    view7f090257 = null;
    view7f0902cd.setOnClickListener(null);
    view7f0902cd = null;
    view7f0902ef.setOnClickListener(null);
    view7f0902ef = null;
    view7f0902f5.setOnClickListener(null);
    view7f0902f5 = null;
    view7f090109.setOnClickListener(null);
    view7f090109 = null;
    view7f0902fb.setOnClickListener(null);
    view7f0902fb = null;
    view7f090118.setOnClickListener(null);
    view7f090118 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090240.setOnClickListener(null);
    view7f090240 = null;
    view7f0902c5.setOnClickListener(null);
    view7f0902c5 = null;
    view7f0902c0.setOnClickListener(null);
    view7f0902c0 = null;
  }
}
