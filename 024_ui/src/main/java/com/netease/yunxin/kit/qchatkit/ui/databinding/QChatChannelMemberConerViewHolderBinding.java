/*
 * Binds a channel-member list item made of an avatar, a corner layout, an edit icon, a name and a
 * nickname under a root FrameLayout. inflate creates the tree and bind looks the five children up
 * in declaration order. bind returns a binding holding them all, or throws with the name of the
 * first one missing, so the fields are set once and are never null.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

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
import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatChannelMemberConerViewHolderBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ContactAvatarView qChatMemberAvatarIv;

  @NonNull public final RoundFrameLayout qChatMemberCornerLayout;

  @NonNull public final ImageView qChatMemberEditIv;

  @NonNull public final TextView qChatMemberNameTv;

  @NonNull public final TextView qChatMemberNickTv;

  /**
   * Each argument goes to a public final field. Because the constructor is private, instances
   * exist only after bind has found every view.
   */
  private QChatChannelMemberConerViewHolderBinding(
      @NonNull FrameLayout rootView,
      @NonNull ContactAvatarView qChatMemberAvatarIv,
      @NonNull RoundFrameLayout qChatMemberCornerLayout,
      @NonNull ImageView qChatMemberEditIv,
      @NonNull TextView qChatMemberNameTv,
      @NonNull TextView qChatMemberNickTv) {
    this.rootView = rootView;
    this.qChatMemberAvatarIv = qChatMemberAvatarIv;
    this.qChatMemberCornerLayout = qChatMemberCornerLayout;
    this.qChatMemberEditIv = qChatMemberEditIv;
    this.qChatMemberNameTv = qChatMemberNameTv;
    this.qChatMemberNickTv = qChatMemberNickTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelMemberConerViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false, so the item comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelMemberConerViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the layout's root size attributes be resolved against it while the
    // view stays detached. Attaching, if asked, happens on the next lines and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.q_chat_channel_member_coner_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatChannelMemberConerViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId:
    {
      // Lookups go avatar, corner layout, edit icon, name, then nickname. When two views are
      // absent, only the earlier one is named in the error: q_chat_member_avatar_iv is reported
      // ahead of q_chat_member_nick_tv.
      id = R.id.q_chat_member_avatar_iv;
      ContactAvatarView qChatMemberAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberAvatarIv == null) {
        break missingId;
      }

      id = R.id.q_chat_member_corner_layout;
      RoundFrameLayout qChatMemberCornerLayout = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberCornerLayout == null) {
        break missingId;
      }

      id = R.id.q_chat_member_edit_iv;
      ImageView qChatMemberEditIv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberEditIv == null) {
        break missingId;
      }

      id = R.id.q_chat_member_name_tv;
      TextView qChatMemberNameTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberNameTv == null) {
        break missingId;
      }

      id = R.id.q_chat_member_nick_tv;
      TextView qChatMemberNickTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberNickTv == null) {
        break missingId;
      }

      // The root cast succeeds only if the layout's top element is a FrameLayout or a subclass;
      // otherwise a ClassCastException escapes bind.
      return new QChatChannelMemberConerViewHolderBinding((FrameLayout) rootView,
          qChatMemberAvatarIv, qChatMemberCornerLayout, qChatMemberEditIv, qChatMemberNameTv,
          qChatMemberNickTv);
    }
    // Only reached via break, with id still set to the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
