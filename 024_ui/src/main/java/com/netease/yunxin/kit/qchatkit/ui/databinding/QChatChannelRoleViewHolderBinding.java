/*
 * Binds the channel role row layout, a rounded title text and an edit icon under a FrameLayout
 * root, to typed fields. Both inflate overloads load the layout and pass its root to bind, which
 * finds both children by id and throws a NullPointerException naming the first one it cannot find.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.RoundTextView;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatChannelRoleViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView qChatVhRoleEditIv;

  @NonNull
  public final RoundTextView qChatVhRoleTitleTv;

  private QChatChannelRoleViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView qChatVhRoleEditIv, @NonNull RoundTextView qChatVhRoleTitleTv) {
    this.rootView = rootView;
    this.qChatVhRoleEditIv = qChatVhRoleEditIv;
    this.qChatVhRoleTitleTv = qChatVhRoleTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelRoleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelRoleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so the returned root is always the row, never the
    // parent.
    View root = inflater.inflate(R.layout.q_chat_channel_role_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatChannelRoleViewHolderBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view when one is not found.
    int id;
    // The edit icon is checked before the title, so when both are missing the message names
    // q_chat_vh_role_edit_iv.
    missingId: {
      id = R.id.q_chat_vh_role_edit_iv;
      ImageView qChatVhRoleEditIv = ViewBindings.findChildViewById(rootView, id);
      if (qChatVhRoleEditIv == null) {
        break missingId;
      }

      id = R.id.q_chat_vh_role_title_tv;
      RoundTextView qChatVhRoleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatVhRoleTitleTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new QChatChannelRoleViewHolderBinding((FrameLayout) rootView, qChatVhRoleEditIv,
          qChatVhRoleTitleTv);
    }
    // The id kept from the failed lookup is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
