/*
 * Binds a channel-member item that shows status: an avatar, a cover view, a name and a status icon
 * under a root FrameLayout. Both inflate overloads end in bind. bind resolves the four children by
 * id one after another and either wraps them with the root or throws, naming the first that is
 * absent.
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
import com.netease.yunxin.kit.qchatkit.ui.R;

/**
 * Each view is looked up once, in bind; after that the final fields serve as direct references for
 * as long as the binding is held.
 */
public final class QChatChannelMemberStatusViewHolderBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final ContactAvatarView qChatMemberAvatarIv;

  @NonNull public final View qChatMemberCoverView;

  @NonNull public final TextView qChatMemberNameTv;

  @NonNull public final ImageView qChatMemberStatusIv;

  private QChatChannelMemberStatusViewHolderBinding(
      @NonNull FrameLayout rootView,
      @NonNull ContactAvatarView qChatMemberAvatarIv,
      @NonNull View qChatMemberCoverView,
      @NonNull TextView qChatMemberNameTv,
      @NonNull ImageView qChatMemberStatusIv) {
    this.rootView = rootView;
    this.qChatMemberAvatarIv = qChatMemberAvatarIv;
    this.qChatMemberCoverView = qChatMemberCoverView;
    this.qChatMemberNameTv = qChatMemberNameTv;
    this.qChatMemberStatusIv = qChatMemberStatusIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelMemberStatusViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and attachToParent false, so the
    // result is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelMemberStatusViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the view is always inflated detached and then added by
    // hand. That step throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.q_chat_channel_member_status_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatChannelMemberStatusViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId:
    {
      // Because id is overwritten before each lookup, after a failed lookup it holds that view's
      // id. For example, it holds R.id.q_chat_member_cover_view when only the cover view is
      // absent.
      id = R.id.q_chat_member_avatar_iv;
      ContactAvatarView qChatMemberAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberAvatarIv == null) {
        break missingId;
      }

      id = R.id.q_chat_member_cover_view;
      View qChatMemberCoverView = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberCoverView == null) {
        break missingId;
      }

      id = R.id.q_chat_member_name_tv;
      TextView qChatMemberNameTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberNameTv == null) {
        break missingId;
      }

      id = R.id.q_chat_member_status_iv;
      ImageView qChatMemberStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMemberStatusIv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so none of the constructor arguments is
      // null.
      return new QChatChannelMemberStatusViewHolderBinding((FrameLayout) rootView,
          qChatMemberAvatarIv, qChatMemberCoverView, qChatMemberNameTv, qChatMemberStatusIv);
    }
    // Turns the numeric id into its resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
