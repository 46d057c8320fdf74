/*
 * Binds ImgShowActivity's ivImg to the iv_img view in the activity window and forwards its clicks
 * to onClick. unbind() clears both the field and the listener.
 */
package com.eldarix.ai.ui.activity.img;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldarix.ai.R;

public class ImgShowActivity_ViewBinding implements Unbinder {
  private ImgShowActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View ivImgView;

  public ImgShowActivity_ViewBinding(ImgShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ImgShowActivity_ViewBinding(final ImgShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if iv_img is missing from the layout, rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onClick'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    ivImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ImgShowActivity target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;

    ivImgView.setOnClickListener(null);
    ivImgView = null;
  }
}
