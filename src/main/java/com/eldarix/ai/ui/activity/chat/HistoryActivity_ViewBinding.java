/*
 * Wires HistoryActivity's title and list fields to views under a root view, and sends back-button
 * clicks to its onClick; unbind undoes this once. Lookups fail during construction if a required
 * id is absent, so the layout must already be set. The back view is kept only so that unbind can
 * remove its listener, because that listener captures the activity.
 */
package com.eldarix.ai.ui.activity.chat;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View backClickView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Defaults the search root to the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mResultRv = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mResultRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // Stops a second unbind after the first has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mResultRv = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
