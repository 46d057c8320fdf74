/*
 * Binds AiImageTaskListActivity's title, edit button, refresh layout, task list, edit action bar,
 * loading bar and empty view to its fields. Clicks on the edit, back and delete-selected views all
 * go to the activity's onClick. The clicked views are kept so unbind can detach each listener and
 * then drop every reference, leaving the activity's bound fields null.
 */
package com.eldarix.ai.ui.activity.img;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class AiImageTaskListActivity_ViewBinding implements Unbinder {
  private AiImageTaskListActivity target;

  /**
   * Clicked views are held only so unbind can remove their listeners; back and delete-selected
   * have no field in the activity.
   */
  private View tvEditView;

  private View ivBackView;

  private View tvDeleteSelectedView;

  public AiImageTaskListActivity_ViewBinding(AiImageTaskListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AiImageTaskListActivity_ViewBinding(final AiImageTaskListActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Found once as a plain View and then cast, because the same view is both a bound field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onClick'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.rvTasks = Utils.findRequiredViewAsType(source, R.id.rv_tasks, "field 'rvTasks'", RecyclerView.class);
    target.llEditActions = Utils.findRequiredViewAsType(source, R.id.ll_edit_actions, "field 'llEditActions'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    // All three clickable views share one onClick, which must tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_selected, "method 'onClick'");
    tvDeleteSelectedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AiImageTaskListActivity target = this.target;
    // A second unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvEdit = null;
    target.swipeRefresh = null;
    target.rvTasks = null;
    target.llEditActions = null;
    target.pbLoading = null;
    target.llEmpty = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that point back at the activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvDeleteSelectedView.setOnClickListener(null);
    tvDeleteSelectedView = null;
  }
}
