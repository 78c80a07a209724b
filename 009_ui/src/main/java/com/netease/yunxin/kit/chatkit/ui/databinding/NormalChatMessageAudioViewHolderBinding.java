/*
 * Binds the normal_chat_message_audio_view_holder layout to typed fields: an ImageView and two
 * TextViews found by id among the root's descendants, plus the root itself exposed a second time
 * as container. Inflation passes through bind. bind throws with the resource name of the first id
 * it cannot find, and otherwise returns a fully filled, unchanging holder of references.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class NormalChatMessageAudioViewHolderBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ImageView animation;

  /**
   * Always the same object as rootView. bind assigns it by cast, not by an id lookup.
   */
  @NonNull public final RelativeLayout container;

  @NonNull public final TextView messageText;

  @NonNull public final TextView tvTime;

  private NormalChatMessageAudioViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animation, @NonNull RelativeLayout container,
      @NonNull TextView messageText, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.animation = animation;
    this.container = container;
    this.messageText = messageText;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatMessageAudioViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatMessageAudioViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root to parent by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.normal_chat_message_audio_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatMessageAudioViewHolderBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.animation;
      ImageView animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      // The root view itself is the container.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout twice: once for container and once here. A root of
      // another type throws ClassCastException at the container cast, after the animation lookup
      // has succeeded.
      return new NormalChatMessageAudioViewHolderBinding((RelativeLayout) rootView, animation,
          container, messageText, tvTime);
    }
    // For example, if messageText is absent, id equals R.id.messageText when the break fires, and
    // its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
