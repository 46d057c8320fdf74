/*
 * Wires the views of an image-prompt screen into the fields of its activity and routes clicks on
 * six views to the activity's one onClick(View) method, then undoes all of it in unbind. The
 * constructor finds each view by id under a root view, casts it to the field's type and stores it
 * on the target. For each clickable view it also keeps its own reference, so the listener can be
 * detached later. unbind may be called only once after construction; a second call throws.
 */
package com.eldarix.ai.ui.activity.img;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;
import com.eldarix.ai.ui.customerview.MaxHeightNestedScrollView;

public class ImagePromptReverseActivity_ViewBinding implements Unbinder {
  /**
   * Needed only by unbind, which sets it to null; that null is how a repeated unbind is detected.
   */
  private ImagePromptReverseActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still reach each view to remove its
   * listener after those fields are cleared.
   */
  private View flImagePickerView;

  private View tvChangeImageView;

  private View btnStartView;

  private View btnCopyView;

  private View btnGoGenerateView;

  private View ivBackView;

  public ImagePromptReverseActivity_ViewBinding(ImagePromptReverseActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise the first required id is not found and construction fails.
    this(target, target.getWindow().getDecorView());
  }

  public ImagePromptReverseActivity_ViewBinding(final ImagePromptReverseActivity target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The description string is used only in the error raised when the id is absent from source,
    // naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.fl_image_picker, "field 'flImagePicker' and method 'onClick'");
    target.flImagePicker = Utils.castView(view, R.id.fl_image_picker, "field 'flImagePicker'", FrameLayout.class);
    flImagePickerView = view;
    // A debouncing listener ignores a rapid repeat tap, so one burst of taps reaches
    // target.onClick once; the view is passed through, letting onClick tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.llPickPlaceholder = Utils.findRequiredViewAsType(source, R.id.ll_pick_placeholder, "field 'llPickPlaceholder'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change_image, "field 'tvChangeImage' and method 'onClick'");
    target.tvChangeImage = Utils.castView(view, R.id.tv_change_image, "field 'tvChangeImage'", TextView.class);
    tvChangeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llReasoningBlock = Utils.findRequiredViewAsType(source, R.id.ll_reasoning_block, "field 'llReasoningBlock'", LinearLayout.class);
    target.svReasoning = Utils.findRequiredViewAsType(source, R.id.sv_reasoning, "field 'svReasoning'", MaxHeightNestedScrollView.class);
    target.tvReasoning = Utils.findRequiredViewAsType(source, R.id.tv_reasoning, "field 'tvReasoning'", TextView.class);
    target.llResultLoading = Utils.findRequiredViewAsType(source, R.id.ll_result_loading, "field 'llResultLoading'", LinearLayout.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.llResultActions = Utils.findRequiredViewAsType(source, R.id.ll_result_actions, "field 'llResultActions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", TextView.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_copy, "field 'btnCopy' and method 'onClick'");
    target.btnCopy = Utils.castView(view, R.id.btn_copy, "field 'btnCopy'", TextView.class);
    btnCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_generate, "field 'btnGoGenerate' and method 'onClick'");
    target.btnGoGenerate = Utils.castView(view, R.id.btn_go_generate, "field 'btnGoGenerate'", TextView.class);
    btnGoGenerateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow is bound for its click only: no activity field receives it, so ivBackView is
    // its sole reference.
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
    ImagePromptReverseActivity target = this.target;
    // Makes unbind single-use; the target reference is dropped before the work below, so a second
    // call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields read null, so any of its code that runs later must
    // not touch them.
    target.tvTitle = null;
    target.flImagePicker = null;
    target.ivImage = null;
    target.llPickPlaceholder = null;
    target.tvChangeImage = null;
    target.llReasoningBlock = null;
    target.svReasoning = null;
    target.tvReasoning = null;
    target.llResultLoading = null;
    target.tvResult = null;
    target.llResultActions = null;
    target.btnStart = null;
    target.btnCopy = null;
    target.btnGoGenerate = null;

    // Each listener is removed before its reference is dropped, because the anonymous listeners
    // capture target and would otherwise keep the activity reachable from the view.
    flImagePickerView.setOnClickListener(null);
    flImagePickerView = null;
    tvChangeImageView.setOnClickListener(null);
    tvChangeImageView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    btnCopyView.setOnClickListener(null);
    btnCopyView = null;
    btnGoGenerateView.setOnClickListener(null);
    btnGoGenerateView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
