/*
 * Wires the views of an AiRealisticImageActivity layout into the activity's fields and routes
 * their clicks back to it. Construction looks up each view by resource id and stores it in the
 * matching target field. Fourteen fields are filled, and clickable views get a debouncing listener
 * that forwards to the single target.onClick(View). Views that only need a listener are kept in
 * private fields of this class, because unbind() must reach them to detach the listeners. After
 * unbind(), the target's fields are null again, and the binding cannot be reused.
 */
package com.eldarix.ai.ui.activity.img;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class AiRealisticImageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). A null value marks the binding as already cleared,
   * which makes a second unbind() throw.
   */
  private AiRealisticImageActivity target;

  /**
   * Each *View field keeps the raw view that received a listener, so unbind() can detach that
   * listener even for views the activity has no field for.
   */
  private View tabText2imgView;

  private View tabImg2imgView;

  private View tvClearRefView;

  private View btnPromptHelpView;

  private View tvClearPromptView;

  private View chipRes1kView;

  private View chipRes2kView;

  private View chipRes4kView;

  private View btnSubmitView;

  private View ivBackView;

  private View tvTaskListView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required-view lookups fail.
   */
  public AiRealisticImageActivity_ViewBinding(AiRealisticImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is "required": a missing id or a view of the wrong type throws at once. The
   * description string names the field or method in that exception's message.
   */
  public AiRealisticImageActivity_ViewBinding(final AiRealisticImageActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // Clickable views follow a four-step pattern: find the view as a plain View, cast it into the
    // typed field, keep the raw view for unbind(), then attach the listener.
    view = Utils.findRequiredView(source, R.id.tab_text2img, "field 'tabText2img' and method 'onClick'");
    target.tabText2img = Utils.castView(view, R.id.tab_text2img, "field 'tabText2img'", TextView.class);
    tabText2imgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a button such as
    // submit produces one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target method, so onClick must tell the views apart by the
        // View passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_img2img, "field 'tabImg2img' and method 'onClick'");
    target.tabImg2img = Utils.castView(view, R.id.tab_img2img, "field 'tabImg2img'", TextView.class);
    tabImg2imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Non-clickable views are fetched and cast in one call, and no raw reference is kept because
    // they carry no listener.
    target.llReferenceSection = Utils.findRequiredViewAsType(source, R.id.ll_reference_section, "field 'llReferenceSection'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_ref, "field 'tvClearRef' and method 'onClick'");
    target.tvClearRef = Utils.castView(view, R.id.tv_clear_ref, "field 'tvClearRef'", TextView.class);
    tvClearRefView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvReferences = Utils.findRequiredViewAsType(source, R.id.rv_references, "field 'rvReferences'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_prompt_help, "field 'btnPromptHelp' and method 'onClick'");
    target.btnPromptHelp = Utils.castView(view, R.id.btn_prompt_help, "field 'btnPromptHelp'", TextView.class);
    btnPromptHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPrompt = Utils.findRequiredViewAsType(source, R.id.ed_prompt, "field 'edPrompt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_prompt, "field 'tvClearPrompt' and method 'onClick'");
    target.tvClearPrompt = Utils.castView(view, R.id.tv_clear_prompt, "field 'tvClearPrompt'", TextView.class);
    tvClearPromptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.llRatioChips = Utils.findRequiredViewAsType(source, R.id.ll_ratio_chips, "field 'llRatioChips'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back icon and the task-list view have no activity field; only their click handling is
    // bound, and the raw view is kept here for unbind().
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task_list, "method 'onClick'");
    tvTaskListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AiRealisticImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released while the activity object
    // lives on.
    target.tvTitle = null;
    target.tabText2img = null;
    target.tabImg2img = null;
    target.llReferenceSection = null;
    target.tvClearRef = null;
    target.rvReferences = null;
    target.btnPromptHelp = null;
    target.edPrompt = null;
    target.tvClearPrompt = null;
    target.chipRes1k = null;
    target.chipRes2k = null;
    target.chipRes4k = null;
    target.llRatioChips = null;
    target.btnSubmit = null;

    // Detaching each listener drops the anonymous classes' captured reference to target, so views
    // that outlive the binding do not keep the activity reachable.
    tabText2imgView.setOnClickListener(null);
    tabText2imgView = null;
    tabImg2imgView.setOnClickListener(null);
    tabImg2imgView = null;
    tvClearRefView.setOnClickListener(null);
    tvClearRefView = null;
    btnPromptHelpView.setOnClickListener(null);
    btnPromptHelpView = null;
    tvClearPromptView.setOnClickListener(null);
    tvClearPromptView = null;
    chipRes1kView.setOnClickListener(null);
    chipRes1kView = null;
    chipRes2kView.setOnClickListener(null);
    chipRes2kView = null;
    chipRes4kView.setOnClickListener(null);
    chipRes4kView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvTaskListView.setOnClickListener(null);
    tvTaskListView = null;
  }
}
