/*
 * Wires a HomeChatFragment to views found under a source view: the constructor looks up four
 * RecyclerViews and three TextViews by id, stores them in the fragment's fields, and routes clicks
 * on two further views to the fragment's onClick. unbind undoes all of that and is meant to run
 * once, after construction; a second call throws.
 */
package com.eldarix.ai.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class HomeChatFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomeChatFragment target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View doQuestionView;

  private View goQuestionView;

  public HomeChatFragment_ViewBinding(final HomeChatFragment target, View source) {
    this.target = target;

    target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mHistoryRv'", RecyclerView.class);
    target.mAiImgRv = Utils.findRequiredViewAsType(source, R.id.rv_ai_img, "field 'mAiImgRv'", RecyclerView.class);
    target.mScienceRv = Utils.findRequiredViewAsType(source, R.id.rv_science, "field 'mScienceRv'", RecyclerView.class);
    target.mWriterRv = Utils.findRequiredViewAsType(source, R.id.rv_writer, "field 'mWriterRv'", RecyclerView.class);
    target.tvAiImg = Utils.findRequiredViewAsType(source, R.id.tv_ai_img, "field 'tvAiImg'", TextView.class);
    target.mOppoTipsTv = Utils.findRequiredViewAsType(source, R.id.tv_oppo_tips, "field 'mOppoTipsTv'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    View view;
    // Both clickable views call the same target.onClick, passing the clicked view as p0, so the
    // fragment can tell them apart by that view.
    view = Utils.findRequiredView(source, R.id.tv_do_question, "method 'onClick'");
    doQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_question, "method 'onClick'");
    goQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeChatFragment target = this.target;
    // A repeated unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHistoryRv = null;
    target.mAiImgRv = null;
    target.mScienceRv = null;
    target.mWriterRv = null;
    target.tvAiImg = null;
    target.mOppoTipsTv = null;
    target.tvHistory = null;

    // Clearing the listeners drops the anonymous listeners, which hold the fragment through the
    // captured target.
    doQuestionView.setOnClickListener(null);
    doQuestionView = null;
    goQuestionView.setOnClickListener(null);
    goQuestionView = null;
  }
}
