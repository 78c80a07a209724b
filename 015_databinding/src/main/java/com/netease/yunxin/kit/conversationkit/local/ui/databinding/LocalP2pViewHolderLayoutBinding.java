/*
 * Gives typed access to a one-to-one conversation row from local_p2p_view_holder_layout: avatar
 * and its frame, name, last message, time and its frame, mute icon and unread count. inflate
 * creates the row, attaches it only on request, and hands it to bind. bind resolves eight child
 * ids in order and returns an instance only when all are present; otherwise it throws with the
 * first missing id's resource name. The root must be a FrameLayout, and it is exposed both through
 * getRoot() and through the rootView field.
 */
package com.netease.yunxin.kit.conversationkit.local.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.local.ui.R;

public final class LocalP2pViewHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final FrameLayout conversationAvatarFl;

  @NonNull
  public final TextView conversationMessageTv;

  @NonNull
  public final ImageView conversationMuteIv;

  @NonNull
  public final TextView conversationNameTv;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final FrameLayout conversationTimeFl;

  @NonNull
  public final TextView conversationUnreadTv;

  /**
   * The same object as rootView_, because bind passes the one cast root for both.
   */
  @NonNull
  public final FrameLayout rootView;

  private LocalP2pViewHolderLayoutBinding(@NonNull FrameLayout rootView_,
      @NonNull ContactAvatarView avatarView, @NonNull FrameLayout conversationAvatarFl,
      @NonNull TextView conversationMessageTv, @NonNull ImageView conversationMuteIv,
      @NonNull TextView conversationNameTv, @NonNull TextView conversationTime,
      @NonNull FrameLayout conversationTimeFl, @NonNull TextView conversationUnreadTv,
      @NonNull FrameLayout rootView) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.conversationAvatarFl = conversationAvatarFl;
    this.conversationMessageTv = conversationMessageTv;
    this.conversationMuteIv = conversationMuteIv;
    this.conversationNameTv = conversationNameTv;
    this.conversationTime = conversationTime;
    this.conversationTimeFl = conversationTimeFl;
    this.conversationUnreadTv = conversationUnreadTv;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LocalP2pViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is not attached and receives no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalP2pViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only as the source of layout parameters here. The row is never attached by
    // this call.
    View root = inflater.inflate(R.layout.local_p2p_view_holder_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalP2pViewHolderLayoutBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar_view;
      // Only the children of rootView are searched, and the first match wins. A null result breaks
      // out with id naming this view.
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.conversation_avatar_fl;
      FrameLayout conversationAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (conversationAvatarFl == null) {
        break missingId;
      }

      id = R.id.conversation_message_tv;
      TextView conversationMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationMessageTv == null) {
        break missingId;
      }

      id = R.id.conversation_mute_iv;
      ImageView conversationMuteIv = ViewBindings.findChildViewById(rootView, id);
      if (conversationMuteIv == null) {
        break missingId;
      }

      id = R.id.conversation_name_tv;
      TextView conversationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationNameTv == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_time_fl;
      FrameLayout conversationTimeFl = ViewBindings.findChildViewById(rootView, id);
      if (conversationTimeFl == null) {
        break missingId;
      }

      id = R.id.conversation_unread_tv;
      TextView conversationUnreadTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnreadTv == null) {
        break missingId;
      }

      // The cast runs after all child lookups, so a missing id is always reported before a wrong
      // root type. A root that is not a FrameLayout throws ClassCastException only once every
      // child has been found.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new LocalP2pViewHolderLayoutBinding((FrameLayout) rootView, avatarView,
          conversationAvatarFl, conversationMessageTv, conversationMuteIv, conversationNameTv,
          conversationTime, conversationTimeFl, conversationUnreadTv, rootView_);
    }
    // id is the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
