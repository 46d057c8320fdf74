/*
 * Fills the send-message holder's text field and its nested RecyclerView of images from a row
 * view, failing during construction if either id is absent or mistyped. unbind nulls both fields
 * and throws if the bindings were already cleared.
 */
package com.eldarix.ai.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class ChatRecycleAdapter$SendViewHolder_ViewBinding implements Unbinder {
  private ChatRecycleAdapter.SendViewHolder target;

  public ChatRecycleAdapter$SendViewHolder_ViewBinding(ChatRecycleAdapter.SendViewHolder target,
      View source) {
    this.target = target;

    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mMsgTv'", TextView.class);
    target.mImgRv = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mImgRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatRecycleAdapter.SendViewHolder target = this.target;
    // target is nulled on the first unbind, so this single-use guard rejects any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTv = null;
    target.mImgRv = null;
  }
}
