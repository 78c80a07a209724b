/*
 * Binds the member row layout, an avatar view and a name text under a FrameLayout root, to typed
 * fields. Both inflate overloads load the layout and hand its root to bind, which finds each child
 * by id and builds the instance; a missing child ends in a NullPointerException naming its id, so
 * a returned binding never has an empty field.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatChannelMemberViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContactAvatarView qChatMemberAvatarIv;

  @NonNull
  public final TextView qChatMemberNameTv;

  private QChatChannelMemberViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull ContactAvatarView qChatMemberAvatarIv, @NonNull TextView qChatMemberNameTv) {
    this.rootView = rootView;
    this.qChatMemberAvatarIv = qChatMemberAvatarIv;
    this.qChatMemberNameTv = qChatMemberNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelMemberViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelMemberViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply fitting layout params, and
    // attaching by hand afterwards keeps bind working on the layout's own root rather than on the
    // parent.
    View root = inflater.inflate(R.layout.q_chat_channel_member_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatChannelMemberViewHolderBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view when one is not found.
    int id;
    // A failed lookup breaks out with id still holding the id just tried. Lookups run in order, so
    // if the avatar and the name are both absent, only the avatar id is reported.
    missingId: {
      id = R.id.q_chat_member_avatar_iv;
      ContactAvatarView qChatMemberAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberAvatarIv == null) {
        break missingId;
      }

      id = R.id.q_chat_member_name_tv;
      TextView qChatMemberNameTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberNameTv == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; any other root throws
      // ClassCastException here.
      return new QChatChannelMemberViewHolderBinding((FrameLayout) rootView, qChatMemberAvatarIv,
          qChatMemberNameTv);
    }
    // getResourceName returns the package:type/entry form, so a missing name view gives a message
    // ending in id/q_chat_member_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
