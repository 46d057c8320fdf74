/*
 * Links a ChatGPTViewHolder to its item view. The constructor looks up the result image and the
 * download and share buttons by id and assigns them to the holder's fields, and unbind sets those
 * fields back to null. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * and its message names the field.
 */
package com.eldarix.ai.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldarix.ai.R;
import com.eldarix.ai.ui.customerview.ClickImageView;

public class ImgRecycleAdapter$ChatGPTViewHolder_ViewBinding implements Unbinder {
  private ImgRecycleAdapter.ChatGPTViewHolder target;

  @UiThread
  public ImgRecycleAdapter$ChatGPTViewHolder_ViewBinding(
      ImgRecycleAdapter.ChatGPTViewHolder target, View source) {
    this.target = target;

    target.mImgIv = Utils.findRequiredViewAsType(source, R.id.iv_reuslt, "field 'mImgIv'", ImageView.class);
    target.mDownloadIv = Utils.findRequiredViewAsType(source, R.id.ic_download, "field 'mDownloadIv'", ClickImageView.class);
    target.mShareIv = Utils.findRequiredViewAsType(source, R.id.ic_share, "field 'mShareIv'", ClickImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgRecycleAdapter.ChatGPTViewHolder target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgIv = null;
    target.mDownloadIv = null;
    target.mShareIv = null;
  }
}
