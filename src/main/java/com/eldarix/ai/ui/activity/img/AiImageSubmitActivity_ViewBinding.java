/*
 * Binds the image-submission screen's views to fields of AiImageSubmitActivity and routes clicks
 * on eight views into its one onClick(View). The three resolution chips and the reference frame
 * share that handler, so onClick must branch on the clicked view's id. Construction performs every
 * lookup once; unbind() clears the activity's fields, then removes and forgets each stored click
 * listener, and a second call throws. The private View fields exist so listeners can be detached
 * even for views that have no activity field.
 */
package com.eldarix.ai.ui.activity.img;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class AiImageSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind(); null means bindings were already cleared.
   */
  private AiImageSubmitActivity target;

  private View flReferenceView;

  private View ivReferenceZoomView;

  private View chipRes1kView;

  private View chipRes2kView;

  private View chipRes4kView;

  private View ivBackView;

  private View ivPreviewZoomView;

  private View btnSubmitView;

  /**
   * The decor view is the search root, so this must be called after the activity's layout is in
   * place.
   */
  public AiImageSubmitActivity_ViewBinding(AiImageSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, and an id missing from the layout or bound to an unexpected view
   * type throws with the quoted description. Fields are assigned in order, so an exception leaves
   * the earlier ones set.
   */
  public AiImageSubmitActivity_ViewBinding(final AiImageSubmitActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvTemplates = Utils.findRequiredViewAsType(source, R.id.rv_templates, "field 'rvTemplates'", RecyclerView.class);
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    // The reference frame is found as a View and cast to FrameLayout, so the same object becomes
    // both the field and the click source.
    view = Utils.findRequiredView(source, R.id.fl_reference, "field 'flReference' and method 'onClick'");
    target.flReference = Utils.castView(view, R.id.fl_reference, "field 'flReference'", FrameLayout.class);
    flReferenceView = view;
    // Delegates to the captured constructor parameter, so the activity stays reachable through
    // this listener until unbind() clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivReference = Utils.findRequiredViewAsType(source, R.id.iv_reference, "field 'ivReference'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_reference_zoom, "field 'ivReferenceZoom' and method 'onClick'");
    target.ivReferenceZoom = Utils.castView(view, R.id.iv_reference_zoom, "field 'ivReferenceZoom'", ImageView.class);
    ivReferenceZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddReference = Utils.findRequiredViewAsType(source, R.id.tv_add_reference, "field 'tvAddReference'", TextView.class);
    // The 1k, 2k and 4k chips are typed as TextView and all go to the same onClick.
    view = Utils.findRequiredView(source, R.id.chip_res_1k, "field 'chipRes1k' and method 'onClick'");
    target.chipRes1k = Utils.castView(view, R.id.chip_res_1k, "field 'chipRes1k'", TextView.class);
    chipRes1kView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chip_res_2k, "field 'chipRes2k' and method 'onClick'");
    target.chipRes2k = Utils.castView(view, R.id.chip_res_2k, "field 'chipRes2k'", TextView.class);
    chipRes2kView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chip_res_4k, "field 'chipRes4k' and method 'onClick'");
    target.chipRes4k = Utils.castView(view, R.id.chip_res_4k, "field 'chipRes4k'", TextView.class);
    chipRes4kView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ratio chips' container is bound as a field only; this class attaches no listeners inside
    // it.
    target.llRatioChips = Utils.findRequiredViewAsType(source, R.id.ll_ratio_chips, "field 'llRatioChips'", LinearLayout.class);
    target.edPrompt = Utils.findRequiredViewAsType(source, R.id.ed_prompt, "field 'edPrompt'", EditText.class);
    target.pbSubmitting = Utils.findRequiredViewAsType(source, R.id.pb_submitting, "field 'pbSubmitting'", ProgressBar.class);
    // The back button, preview zoom and submit button are bound for clicks only, with no activity
    // fields, so their stored Views are their only references here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview_zoom, "method 'onClick'");
    ivPreviewZoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Taken as a local before this.target is nulled, so the field clearing below still has the
    // activity.
    AiImageSubmitActivity target = this.target;
    // Calling unbind() twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvTemplates = null;
    target.ivPreview = null;
    target.flReference = null;
    target.ivReference = null;
    target.ivReferenceZoom = null;
    target.tvAddReference = null;
    target.chipRes1k = null;
    target.chipRes2k = null;
    target.chipRes4k = null;
    target.llRatioChips = null;
    target.edPrompt = null;
    target.pbSubmitting = null;

    // Removing the listeners lets each view stop holding the activity through its anonymous
    // listener.
    flReferenceView.setOnClickListener(null);
    flReferenceView = null;
    ivReferenceZoomView.setOnClickListener(null);
    ivReferenceZoomView = null;
    chipRes1kView.setOnClickListener(null);
    chipRes1kView = null;
    chipRes2kView.setOnClickListener(null);
    chipRes2kView = null;
    chipRes4kView.setOnClickListener(null);
    chipRes4kView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPreviewZoomView.setOnClickListener(null);
    ivPreviewZoomView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
