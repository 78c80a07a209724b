/*
 * Binds a name-list member row, an avatar, a name text and a FrameLayout used as a delete area,
 * all under a FrameLayout root, to typed fields. Both inflate overloads load the layout and call
 * bind with its root. bind finds the three children in a fixed order and either returns a fully
 * filled binding or throws a NullPointerException naming the first id that was not found.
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

public final class QChatChannelNameListMemberViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ContactAvatarView qChatNameListAvatarIv;

  /**
   * A FrameLayout rather than a button, so it is the container whose clicks or visibility the
   * caller sets.
   */
  @NonNull
  public final FrameLayout qChatNameListDelete;

  @NonNull
  public final TextView qChatNameListNameTv;

  private QChatChannelNameListMemberViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull ContactAvatarView qChatNameListAvatarIv,
      @NonNull FrameLayout qChatNameListDelete, @NonNull TextView qChatNameListNameTv) {
    this.rootView = rootView;
    this.qChatNameListAvatarIv = qChatNameListAvatarIv;
    this.qChatNameListDelete = qChatNameListDelete;
    this.qChatNameListNameTv = qChatNameListNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelNameListMemberViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelNameListMemberViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the inflated row itself, even when a parent is
    // given; the optional attach happens by hand afterwards.
    View root = inflater.inflate(R.layout.q_chat_channel_name_list_member_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatChannelNameListMemberViewHolderBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view when one is not found.
    int id;
    // id is updated before every lookup, so on break it names exactly the child that was missing;
    // children after it are never searched.
    missingId: {
      id = R.id.q_chat_name_list_avatar_iv;
      ContactAvatarView qChatNameListAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (qChatNameListAvatarIv == null) {
        break missingId;
      }

      id = R.id.q_chat_name_list_delete;
      FrameLayout qChatNameListDelete = ViewBindings.findChildViewById(rootView, id);
      if (qChatNameListDelete == null) {
        break missingId;
      }

      id = R.id.q_chat_name_list_name_tv;
      TextView qChatNameListNameTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatNameListNameTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type fails here with ClassCastException.
      return new QChatChannelNameListMemberViewHolderBinding((FrameLayout) rootView,
          qChatNameListAvatarIv, qChatNameListDelete, qChatNameListNameTv);
    }
    // Turns the numeric id into its resource name, for example id/q_chat_name_list_delete when the
    // delete area is absent, so the message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
