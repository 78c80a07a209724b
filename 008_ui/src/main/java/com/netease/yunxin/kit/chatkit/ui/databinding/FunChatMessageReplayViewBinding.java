/*
 * Wraps a layout whose root is itself the reply TextView. The same view is returned by getRoot and
 * held in tvReply. inflate feeds bind, which does no child lookup and only casts the root.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunChatMessageReplayViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvReply;

  private FunChatMessageReplayViewBinding(@NonNull TextView rootView, @NonNull TextView tvReply) {
    this.rootView = rootView;
    this.tvReply = tvReply;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatMessageReplayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatMessageReplayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the TextView rather than the parent.
    // attachToParent set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fun_chat_message_replay_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatMessageReplayViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvReply and rootView are the same object. A root that is not a TextView fails here with a
    // ClassCastException.
    TextView tvReply = (TextView) rootView;

    return new FunChatMessageReplayViewBinding((TextView) rootView, tvReply);
  }
}
