/*
 * Looks up TaskFragment's two view fields by id in the inflated layout and clears them again on
 * unbind. It keeps the fragment reference until then, so that a repeated unbind can be detected.
 */
package com.eldarix.ai.ui.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class TaskFragment_ViewBinding implements Unbinder {
  private TaskFragment target;

  public TaskFragment_ViewBinding(TaskFragment target, View source) {
    this.target = target;

    // Fails when the view is missing or of another type; the quoted text names the field in that
    // error.
    target.mTaskRg = Utils.findRequiredViewAsType(source, R.id.rg_task, "field 'mTaskRg'", RadioGroup.class);
    target.mTaskRv = Utils.findRequiredViewAsType(source, R.id.rv_task, "field 'mTaskRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskRg = null;
    target.mTaskRv = null;
  }
}
