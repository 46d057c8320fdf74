/*
 * Connects the layout of DoImgChatActivity to that activity's view fields and click handling. The
 * constructor looks up each required view by resource id and casts it. The five clickable views
 * get a debouncing listener that forwards every click to the activity's single onClick method.
 * Those views are also kept on this object. unbind later nulls every field it filled on the
 * activity and removes those listeners. It may run only once per binding.
 */
package com.eldarix.ai.ui.activity.img;

import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.eldarix.ai.R;
import com.eldarix.ai.ui.customerview.ClickImageView;
import com.eldarix.ai.ui.customerview.SlideRecyclerView;

/**
 * Holds the activity and the clickable views so that unbind can undo exactly what the constructor
 * set up.
 */
public class DoImgChatActivity_ViewBinding implements Unbinder {
  private DoImgChatActivity target;

  /**
   * Stored only so that unbind can detach its listener. The same view is also exposed to the
   * activity as mSendIv.
   */
  private View sendView;

  private View closeView;

  private View menuView;

  private View closeDrawerView;

  private View chatAddView;

  /**
   * Binds against the window's decor view, so every id must be found somewhere in the activity's
   * whole view tree.
   */
  public DoImgChatActivity_ViewBinding(DoImgChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The view lookups run in order, so a missing view stops binding partway. Fields assigned before
   * that point stay set.
   */
  public DoImgChatActivity_ViewBinding(final DoImgChatActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field description if the id is not in source or the view is not a
    // TextView.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mChatRv = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mChatRv'", RecyclerView.class);
    target.mQuestionEd = Utils.findRequiredViewAsType(source, R.id.ed_question, "field 'mQuestionEd'", EditText.class);
    // One lookup serves both the mSendIv field and the click listener, so the error text names
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'mSendIv' and method 'onClick'");
    target.mSendIv = Utils.castView(view, R.id.iv_send, "field 'mSendIv'", ClickImageView.class);
    sendView = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled on the
    // main thread. This keeps a double tap from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadingLottie = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'mLoadingLottie'", LottieAnimationView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.cv_loading, "field 'mLoadingLayout'", CardView.class);
    target.mChatDrawer = Utils.findRequiredViewAsType(source, R.id.drawer_chat, "field 'mChatDrawer'", DrawerLayout.class);
    target.mChatHistoryRv = Utils.findRequiredViewAsType(source, R.id.rv_chat_history_list, "field 'mChatHistoryRv'", SlideRecyclerView.class);
    target.mStyleRv = Utils.findRequiredViewAsType(source, R.id.rv_style, "field 'mStyleRv'", RecyclerView.class);
    target.mImgConfigCfgSb = Utils.findRequiredViewAsType(source, R.id.sb_cfg_scale, "field 'mImgConfigCfgSb'", SeekBar.class);
    target.mImgConfigCfgTv = Utils.findRequiredViewAsType(source, R.id.tv_cfg_scale, "field 'mImgConfigCfgTv'", TextView.class);
    target.mImgConfigstepsSb = Utils.findRequiredViewAsType(source, R.id.sb_steps, "field 'mImgConfigstepsSb'", SeekBar.class);
    target.mImgConfigStepsTv = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'mImgConfigStepsTv'", TextView.class);
    target.mImgConfigHeightSb = Utils.findRequiredViewAsType(source, R.id.sb_height, "field 'mImgConfigHeightSb'", SeekBar.class);
    target.mImgConfigHeightTv = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'mImgConfigHeightTv'", TextView.class);
    target.mImgConfigWidthSb = Utils.findRequiredViewAsType(source, R.id.sb_width, "field 'mImgConfigWidthSb'", SeekBar.class);
    target.mImgConfigWidthTv = Utils.findRequiredViewAsType(source, R.id.tv_width, "field 'mImgConfigWidthTv'", TextView.class);
    target.mIngTv = Utils.findRequiredViewAsType(source, R.id.tv_ing, "field 'mIngTv'", TextView.class);
    // This view has no activity field. It is only wired to onClick, which has to tell the views
    // apart by id.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_menu, "method 'onClick'");
    menuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_drawer, "method 'onClick'");
    closeDrawerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chat_add, "method 'onClick'");
    chatAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Releases the activity's views so they are not kept alive after the activity is finished.
   */
  @Override
  public void unbind() {
    DoImgChatActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset so that any re-entrant call fails fast.
    this.target = null;

    target.mTitleTv = null;
    target.mChatRv = null;
    target.mQuestionEd = null;
    target.mSendIv = null;
    target.mLoadingLottie = null;
    target.mLoadingLayout = null;
    target.mChatDrawer = null;
    target.mChatHistoryRv = null;
    target.mStyleRv = null;
    target.mImgConfigCfgSb = null;
    target.mImgConfigCfgTv = null;
    target.mImgConfigstepsSb = null;
    target.mImgConfigStepsTv = null;
    target.mImgConfigHeightSb = null;
    target.mImgConfigHeightTv = null;
    target.mImgConfigWidthSb = null;
    target.mImgConfigWidthTv = null;
    target.mIngTv = null;

    // Removing the listeners breaks their reference to the activity through the captured target.
    sendView.setOnClickListener(null);
    sendView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    menuView.setOnClickListener(null);
    menuView = null;
    closeDrawerView.setOnClickListener(null);
    closeDrawerView = null;
    chatAddView.setOnClickListener(null);
    chatAddView = null;
  }
}
