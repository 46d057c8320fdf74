/*
 * Binds the drawing screen's layout views to fields of AiDrawActivity and sends clicks on six of
 * those views to the activity's single onClick(View), which has to tell them apart by view id. The
 * constructor looks up every view once. unbind() reverses that work by clearing the activity's
 * fields and detaching the click listeners, and it may run only once. The private View fields keep
 * each clickable view so its listener can still be removed after the activity's own fields are
 * nulled.
 */
package com.eldarix.ai.ui.activity.img;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class AiDrawActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); a null value marks the binding as already cleared.
   */
  private AiDrawActivity target;

  private View ivMenuView;

  private View ivCloseView;

  private View ivSendView;

  private View ivDrawerBackView;

  private View ivNewChatView;

  private View flNewChatView;

  /**
   * Searches from the window's decor view, so the activity's content view must be set before this
   * runs or the required lookups fail.
   */
  public AiDrawActivity_ViewBinding(AiDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: an absent id or a view of the wrong type throws, and the quoted
   * description names the field or method involved. Views are bound in order, so a failure partway
   * leaves earlier fields already assigned.
   */
  public AiDrawActivity_ViewBinding(final AiDrawActivity target, View source) {
    this.target = target;

    View view;
    target.drawerChat = Utils.findRequiredViewAsType(source, R.id.drawer_chat, "field 'drawerChat'", DrawerLayout.class);
    // A view that is both a field and a click target is found once as a plain View and then cast,
    // so the same instance receives the field value and the listener.
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onClick'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    // The listener calls the final constructor parameter, not this.target, so it would keep
    // reaching the activity after unbind() if unbind() did not remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'rvChat'", RecyclerView.class);
    target.edQuestion = Utils.findRequiredViewAsType(source, R.id.ed_question, "field 'edQuestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'ivSend' and method 'onClick'");
    target.ivSend = Utils.castView(view, R.id.iv_send, "field 'ivSend'", ImageView.class);
    ivSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pbGenerating = Utils.findRequiredViewAsType(source, R.id.pb_generating, "field 'pbGenerating'", ProgressBar.class);
    target.rvDrawHistory = Utils.findRequiredViewAsType(source, R.id.rv_draw_history, "field 'rvDrawHistory'", RecyclerView.class);
    target.tvHistoryEmpty = Utils.findRequiredViewAsType(source, R.id.tv_history_empty, "field 'tvHistoryEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_drawer_back, "field 'ivDrawerBack' and method 'onClick'");
    target.ivDrawerBack = Utils.castView(view, R.id.iv_drawer_back, "field 'ivDrawerBack'", ImageView.class);
    ivDrawerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_new_chat, "field 'ivNewChat' and method 'onClick'");
    target.ivNewChat = Utils.castView(view, R.id.iv_new_chat, "field 'ivNewChat'", ImageView.class);
    ivNewChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two seek bars and their labels are bound as fields only; nothing here attaches listeners
    // to them.
    target.sbWidth = Utils.findRequiredViewAsType(source, R.id.sb_width, "field 'sbWidth'", SeekBar.class);
    target.sbHeight = Utils.findRequiredViewAsType(source, R.id.sb_height, "field 'sbHeight'", SeekBar.class);
    target.tvWidth = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'tvWidth'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    // This view is bound for clicks only and has no activity field, so flNewChatView is the only
    // reference unbind() has to it.
    view = Utils.findRequiredView(source, R.id.fl_new_chat, "method 'onClick'");
    flNewChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local because this.target is nulled before the activity's fields are cleared.
    AiDrawActivity target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerChat = null;
    target.ivMenu = null;
    target.ivClose = null;
    target.rvChat = null;
    target.edQuestion = null;
    target.ivSend = null;
    target.pbGenerating = null;
    target.rvDrawHistory = null;
    target.tvHistoryEmpty = null;
    target.ivDrawerBack = null;
    target.ivNewChat = null;
    target.sbWidth = null;
    target.sbHeight = null;
    target.tvWidth = null;
    target.tvHeight = null;

    // Removing the listeners drops each view's reference to the activity held by the anonymous
    // listener classes.
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSendView.setOnClickListener(null);
    ivSendView = null;
    ivDrawerBackView.setOnClickListener(null);
    ivDrawerBackView = null;
    ivNewChatView.setOnClickListener(null);
    ivNewChatView = null;
    flNewChatView.setOnClickListener(null);
    flNewChatView = null;
  }
}
