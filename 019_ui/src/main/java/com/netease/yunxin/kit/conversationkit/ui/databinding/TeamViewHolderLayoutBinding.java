/*
 * Binds the views of team_view_holder_layout to typed fields. It follows the same pattern as the
 * conversation holder binding but uses snake-case ids. inflate creates the layout, adds it to a
 * parent only when asked, and hands the new root to bind. bind finds nine required children in
 * order and throws a NullPointerException naming the first absent id. The root is cast to
 * FrameLayout and exposed twice: privately as root through getRoot, and publicly as the field
 * rootView.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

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
import com.netease.yunxin.kit.conversationkit.ui.R;

public final class TeamViewHolderLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the public rootView field, so changes made
   * through either reach the one root view.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final TextView conversationAitTv;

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
   * Not a child lookup: bind fills it with the cast root, so it aliases getRoot() even though its
   * name matches bind's parameter.
   */
  @NonNull
  public final FrameLayout rootView;

  private TeamViewHolderLayoutBinding(@NonNull FrameLayout root,
      @NonNull ContactAvatarView avatarView, @NonNull TextView conversationAitTv,
      @NonNull FrameLayout conversationAvatarFl, @NonNull TextView conversationMessageTv,
      @NonNull ImageView conversationMuteIv, @NonNull TextView conversationNameTv,
      @NonNull TextView conversationTime, @NonNull FrameLayout conversationTimeFl,
      @NonNull TextView conversationUnreadTv, @NonNull FrameLayout rootView) {
    this.root = root;
    this.avatarView = avatarView;
    this.conversationAitTv = conversationAitTv;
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
    return root;
  }

  @NonNull
  public static TeamViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout params; the caller must attach the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.team_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamViewHolderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw, so construction needs all
    // nine children present.
    missingId: {
      // The layout ids are snake case while the fields are camel case; only the id constant has to
      // match the layout.
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.conversation_ait_tv;
      TextView conversationAitTv = ViewBindings.findChildViewById(rootView, id);
      if (conversationAitTv == null) {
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

      // The root becomes both root and rootView; if it is not a FrameLayout this cast throws
      // ClassCastException before any object is built.
      FrameLayout rootView1 = (FrameLayout) rootView;

      return new TeamViewHolderLayoutBinding((FrameLayout) rootView, avatarView, conversationAitTv,
          conversationAvatarFl, conversationMessageTv, conversationMuteIv, conversationNameTv,
          conversationTime, conversationTimeFl, conversationUnreadTv, rootView1);
    }
    // getResourceName maps the id to its package:type/entry form, so a missing conversation_time
    // gives a message ending in ":id/conversation_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
