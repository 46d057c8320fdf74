/*
 * Fills the ChatGPT message holder's text field and copy-icon field from a row view, looking each
 * up by id and failing at once if either is missing or of the wrong type. unbind nulls both fields
 * and may be called only once; a second call throws IllegalStateException.
 */
package com.eldarix.ai.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarix.ai.R;
import com.eldarix.ai.ui.customerview.ChatTextView;
import com.eldarix.ai.ui.customerview.ClickImageView;

public class ChatRecycleAdapter$ChatGPTViewHolder_ViewBinding implements Unbinder {
  private ChatRecycleAdapter.ChatGPTViewHolder target;

  public ChatRecycleAdapter$ChatGPTViewHolder_ViewBinding(ChatRecycleAdapter.ChatGPTViewHolder target,
      View source) {
    this.target = target;

    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mMsgTv'", ChatTextView.class);
    target.mCopyIv = Utils.findRequiredViewAsType(source, R.id.ic_copy, "field 'mCopyIv'", ClickImageView.class);
  }

  @Override
  public void unbind() {
    ChatRecycleAdapter.ChatGPTViewHolder target = this.target;
    // Because target is cleared on the first call, this check turns a repeated unbind into an
    // immediate error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTv = null;
    target.mCopyIv = null;
  }
}
