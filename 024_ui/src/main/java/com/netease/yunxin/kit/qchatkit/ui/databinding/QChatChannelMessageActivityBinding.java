/*
 * Binds the channel message screen layout, whose root is a DrawerLayout holding a title bar, a
 * body container and a member panel with titles, a settings icon and a member list, to typed
 * fields. Both inflate overloads load the layout and pass its root to bind. bind casts the root to
 * the drawer, then looks up the nine children in a fixed order. The first one not found stops the
 * lookups and raises a NullPointerException carrying that view's resource name, so callers either
 * get every field filled or an exception.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatChannelMessageActivityBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Refers to the same object as the private root, because the drawer id sits on the root view
   * itself; getRoot and this field can be used interchangeably.
   */
  @NonNull
  public final DrawerLayout qChatChannelMessageDrawerLayout;

  @NonNull
  public final FrameLayout qChatMessageBodyLayout;

  @NonNull
  public final RecyclerView qChatMessageMemberRecyclerView;

  @NonNull
  public final TextView qChatMessageMemberSubTitleTv;

  @NonNull
  public final TextView qChatMessageMemberTitlePreTv;

  @NonNull
  public final ImageView qChatMessageMemberTitleSetting;

  @NonNull
  public final TextView qChatMessageMemberTitleTv;

  @NonNull
  public final ImageView qChatMessageTitleActionIv;

  @NonNull
  public final ImageView qChatMessageTitleLeftIv;

  @NonNull
  public final TextView qChatMessageTitleTv;

  private QChatChannelMessageActivityBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout qChatChannelMessageDrawerLayout,
      @NonNull FrameLayout qChatMessageBodyLayout,
      @NonNull RecyclerView qChatMessageMemberRecyclerView,
      @NonNull TextView qChatMessageMemberSubTitleTv,
      @NonNull TextView qChatMessageMemberTitlePreTv,
      @NonNull ImageView qChatMessageMemberTitleSetting,
      @NonNull TextView qChatMessageMemberTitleTv, @NonNull ImageView qChatMessageTitleActionIv,
      @NonNull ImageView qChatMessageTitleLeftIv, @NonNull TextView qChatMessageTitleTv) {
    this.rootView = rootView;
    this.qChatChannelMessageDrawerLayout = qChatChannelMessageDrawerLayout;
    this.qChatMessageBodyLayout = qChatMessageBodyLayout;
    this.qChatMessageMemberRecyclerView = qChatMessageMemberRecyclerView;
    this.qChatMessageMemberSubTitleTv = qChatMessageMemberSubTitleTv;
    this.qChatMessageMemberTitlePreTv = qChatMessageMemberTitlePreTv;
    this.qChatMessageMemberTitleSetting = qChatMessageMemberTitleSetting;
    this.qChatMessageMemberTitleTv = qChatMessageMemberTitleTv;
    this.qChatMessageTitleActionIv = qChatMessageTitleActionIv;
    this.qChatMessageTitleLeftIv = qChatMessageTitleLeftIv;
    this.qChatMessageTitleTv = qChatMessageTitleTv;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelMessageActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelMessageActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lends layout params during inflation; the view is added to it
    // below, so the value returned by inflate is always the DrawerLayout root and never the
    // parent.
    View root = inflater.inflate(R.layout.q_chat_channel_message_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatChannelMessageActivityBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view when one is not found.
    int id;
    // Breaking out of this labelled block skips the return and leads to the throw below, with id
    // left at the lookup that failed. For example, if the body layout and the title text are both
    // missing, the exception names q_chat_message_body_layout, because that lookup runs first.
    missingId: {
      // The drawer is taken by cast rather than by a child lookup, since it is the root itself; a
      // root of any other type throws ClassCastException before any id is checked.
      DrawerLayout qChatChannelMessageDrawerLayout = (DrawerLayout) rootView;

      id = R.id.q_chat_message_body_layout;
      FrameLayout qChatMessageBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (qChatMessageBodyLayout == null) {
        break missingId;
      }

      id = R.id.q_chat_message_member_recycler_view;
      RecyclerView qChatMessageMemberRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qChatMessageMemberRecyclerView == null) {
        break missingId;
      }

      id = R.id.q_chat_message_member_sub_title_tv;
      TextView qChatMessageMemberSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMessageMemberSubTitleTv == null) {
        break missingId;
      }

      id = R.id.q_chat_message_member_title_pre_tv;
      TextView qChatMessageMemberTitlePreTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMessageMemberTitlePreTv == null) {
        break missingId;
      }

      id = R.id.q_chat_message_member_title_setting;
      ImageView qChatMessageMemberTitleSetting = ViewBindings.findChildViewById(rootView, id);
      if (qChatMessageMemberTitleSetting == null) {
        break missingId;
      }

      id = R.id.q_chat_message_member_title_tv;
      TextView qChatMessageMemberTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMessageMemberTitleTv == null) {
        break missingId;
      }

      id = R.id.q_chat_message_title_action_iv;
      ImageView qChatMessageTitleActionIv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMessageTitleActionIv == null) {
        break missingId;
      }

      id = R.id.q_chat_message_title_left_iv;
      ImageView qChatMessageTitleLeftIv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMessageTitleLeftIv == null) {
        break missingId;
      }

      id = R.id.q_chat_message_title_tv;
      TextView qChatMessageTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatMessageTitleTv == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views, which keeps every NonNull
      // field filled.
      return new QChatChannelMessageActivityBinding((DrawerLayout) rootView,
          qChatChannelMessageDrawerLayout, qChatMessageBodyLayout, qChatMessageMemberRecyclerView,
          qChatMessageMemberSubTitleTv, qChatMessageMemberTitlePreTv, qChatMessageMemberTitleSetting,
          qChatMessageMemberTitleTv, qChatMessageTitleActionIv, qChatMessageTitleLeftIv,
          qChatMessageTitleTv);
    }
    // The reported name comes from the id of the last lookup attempted, which is always the one
    // that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
