/*
 * Assigns the message text view found in the given item view to SendViewHolder's mMsgTv field, and
 * clears it again on unbind.
 */
package com.eldarix.ai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class ImgRecycleAdapter$SendViewHolder_ViewBinding implements Unbinder {
  private ImgRecycleAdapter.SendViewHolder target;

  @UiThread
  public ImgRecycleAdapter$SendViewHolder_ViewBinding(ImgRecycleAdapter.SendViewHolder target,
      View source) {
    this.target = target;

    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgRecycleAdapter.SendViewHolder target = this.target;
    // Copying target to a local lets the stored reference be nulled before the field is cleared;
    // calling unbind a second time throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTv = null;
  }
}
