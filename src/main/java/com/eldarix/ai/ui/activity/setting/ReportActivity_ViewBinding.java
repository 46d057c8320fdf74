/*
 * Connects ReportActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view by id, stores it in the activity's fields, and routes
 * taps on the back and submit views to onClick through debouncing listeners. unbind reverses this
 * once, clearing the fields and listeners, and throws if called again.
 */
package com.eldarix.ai.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view7f0800cf;

  private View view7f0801e7;

  /**
   * With no source view given, lookup starts at the window's decor view, so the activity's content
   * view must already be set.
   */
  public ReportActivity_ViewBinding(ReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if an id is absent or has another view type,
    // instead of leaving a null field.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mReportMsg = Utils.findRequiredViewAsType(source, R.id.ed_report_msg, "field 'mReportMsg'", EditText.class);
    target.mReportEmail = Utils.findRequiredViewAsType(source, R.id.ed_report_email, "field 'mReportEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800cf = view;
    // The debouncing listener ignores taps that arrive right after one already handled, which
    // limits repeated onClick calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f0801e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mReportMsg = null;
    target.mReportEmail = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    view7f0800cf.setOnClickListener(null);
    view7f0800cf = null;
    view7f0801e7.setOnClickListener(null);
    view7f0801e7 = null;
  }
}
