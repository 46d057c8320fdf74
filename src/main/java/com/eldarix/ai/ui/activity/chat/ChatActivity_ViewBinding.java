/*
 * Binds ChatActivity's view fields to views found by id under a root view, and routes clicks on
 * the send and back buttons to the activity's onClick. unbind reverses all of this. The
 * constructor must run after the activity's layout is set, because every lookup is required and
 * fails if an id is missing. The two clicked views are kept in fields so that unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.eldarix.ai.ui.activity.chat;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.eldarix.ai.R;
import com.eldarix.ai.ui.customerview.ChatEdTextView;
import com.eldarix.ai.ui.customerview.ClickImageView;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View sendClickView;

  private View backClickView;

  /**
   * Uses the window's decor view as the search root, so the content layout must already be
   * inflated.
   */
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mChatRv = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mChatRv'", RecyclerView.class);
    target.mQuestionEd = Utils.findRequiredViewAsType(source, R.id.ed_question, "field 'mQuestionEd'", EditText.class);
    View view;
    // The send button is both a bound field and a click source, so its view is looked up once,
    // cast for the field and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'mSendIv' and method 'onClick'");
    target.mSendIv = Utils.castView(view, R.id.iv_send, "field 'mSendIv'", ClickImageView.class);
    sendClickView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has run
    // on the main thread, which keeps a double tap from sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLoadingLottie = Utils.findRequiredViewAsType(source, R.id.lottie_loading, "field 'mLoadingLottie'", LottieAnimationView.class);
    target.mEdText = Utils.findRequiredViewAsType(source, R.id.ed_input, "field 'mEdText'", ChatEdTextView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLoadingLayout'", LinearLayout.class);
    target.mImgCb = Utils.findRequiredViewAsType(source, R.id.cb_img, "field 'mImgCb'", CheckBox.class);
    target.mImgRv = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mImgRv'", RecyclerView.class);
    target.adLayout = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'adLayout'", RelativeLayout.class);
    // The back button has no field, so only its view is kept, to let unbind remove the listener.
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
    ChatActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mChatRv = null;
    target.mQuestionEd = null;
    target.mSendIv = null;
    target.mLoadingLottie = null;
    target.mEdText = null;
    target.mLoadingLayout = null;
    target.mImgCb = null;
    target.mImgRv = null;
    target.adLayout = null;

    // The listeners capture target, so clearing them stops the views from keeping the activity
    // reachable.
    sendClickView.setOnClickListener(null);
    sendClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
