/*
 * Gives typed access to the views of the q_chat_role_permission_activity layout: four
 * ThreeStatusSwitch controls, two RoundFrameLayout groups, a FrameLayout and a BackTitleBar under
 * a LinearLayout root. Views are produced one way: an inflate overload inflates the resource,
 * optionally attaches it to a parent, and hands the result to bind. bind checks eight ids one
 * after another and stops at the first absent view with a NullPointerException naming it. When it
 * succeeds, all eight fields are non-null and stay bound to that one tree, because they are final
 * and set only in the private constructor.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;
import com.netease.yunxin.kit.qchatkit.ui.R;
import com.netease.yunxin.kit.qchatkit.ui.common.widget.ThreeStatusSwitch;

/** 身份组权限 */
public final class QChatRolePermissionActivityBinding implements ViewBinding {
  /**
   * The root stays private and is exposed through getRoot, which returns the exact LinearLayout
   * that bind received.
   */
  @NonNull private final LinearLayout rootView;

  /**
   * The four ThreeStatusSwitch fields are bound the same way as the layouts; their kind of switch
   * is fixed by the type bind casts them to, not by anything decided here.
   */
  @NonNull public final ThreeStatusSwitch qChatRolePermissionAttrSwitch;

  @NonNull public final ThreeStatusSwitch qChatRolePermissionChannelSwitch;

  @NonNull public final RoundFrameLayout qChatRolePermissionGeneralLayout;

  @NonNull public final ThreeStatusSwitch qChatRolePermissionManagerMemberSwitch;

  @NonNull public final RoundFrameLayout qChatRolePermissionMemberLayout;

  @NonNull public final FrameLayout qChatRolePermissionSendLayout;

  @NonNull public final ThreeStatusSwitch qChatRolePermissionSendMessageSwitch;

  @NonNull public final BackTitleBar qChatRolePermissionTitleBar;

  private QChatRolePermissionActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ThreeStatusSwitch qChatRolePermissionAttrSwitch,
      @NonNull ThreeStatusSwitch qChatRolePermissionChannelSwitch,
      @NonNull RoundFrameLayout qChatRolePermissionGeneralLayout,
      @NonNull ThreeStatusSwitch qChatRolePermissionManagerMemberSwitch,
      @NonNull RoundFrameLayout qChatRolePermissionMemberLayout,
      @NonNull FrameLayout qChatRolePermissionSendLayout,
      @NonNull ThreeStatusSwitch qChatRolePermissionSendMessageSwitch,
      @NonNull BackTitleBar qChatRolePermissionTitleBar) {
    this.rootView = rootView;
    this.qChatRolePermissionAttrSwitch = qChatRolePermissionAttrSwitch;
    this.qChatRolePermissionChannelSwitch = qChatRolePermissionChannelSwitch;
    this.qChatRolePermissionGeneralLayout = qChatRolePermissionGeneralLayout;
    this.qChatRolePermissionManagerMemberSwitch = qChatRolePermissionManagerMemberSwitch;
    this.qChatRolePermissionMemberLayout = qChatRolePermissionMemberLayout;
    this.qChatRolePermissionSendLayout = qChatRolePermissionSendLayout;
    this.qChatRolePermissionSendMessageSwitch = qChatRolePermissionSendMessageSwitch;
    this.qChatRolePermissionTitleBar = qChatRolePermissionTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatRolePermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the top view's own layout attributes have no container to
    // resolve against until the caller adds it somewhere.
    return inflate(inflater, null  /* root */, false);
  }

  @NonNull
  public static QChatRolePermissionActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attaching is a separate step below. A
    // caller passing true with a null parent gets a NullPointerException from addView.
    View root = inflater.inflate(R.layout.q_chat_role_permission_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatRolePermissionActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, attr switch first and title bar last. The first null result
    // jumps past the constructor call with id left at that view's id. If only
    // q_chat_role_permission_send_layout is missing, the first five lookups succeed, the sixth
    // breaks, and the error names send_layout.
    missingId: {
      id = R.id.q_chat_role_permission_attr_switch;
      ThreeStatusSwitch qChatRolePermissionAttrSwitch = ViewBindings.findChildViewById(rootView, id);
      if (qChatRolePermissionAttrSwitch == null) {
        break missingId;
      }

      id = R.id.q_chat_role_permission_channel_switch;
      ThreeStatusSwitch qChatRolePermissionChannelSwitch = ViewBindings.findChildViewById(rootView, id);
      if (qChatRolePermissionChannelSwitch == null) {
        break missingId;
      }

      id = R.id.q_chat_role_permission_general_layout;
      RoundFrameLayout qChatRolePermissionGeneralLayout = ViewBindings.findChildViewById(rootView, id);
      if (qChatRolePermissionGeneralLayout == null) {
        break missingId;
      }

      id = R.id.q_chat_role_permission_manager_member_switch;
      ThreeStatusSwitch qChatRolePermissionManagerMemberSwitch = ViewBindings.findChildViewById(rootView, id);
      if (qChatRolePermissionManagerMemberSwitch == null) {
        break missingId;
      }

      id = R.id.q_chat_role_permission_member_layout;
      RoundFrameLayout qChatRolePermissionMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (qChatRolePermissionMemberLayout == null) {
        break missingId;
      }

      id = R.id.q_chat_role_permission_send_layout;
      FrameLayout qChatRolePermissionSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (qChatRolePermissionSendLayout == null) {
        break missingId;
      }

      id = R.id.q_chat_role_permission_send_message_switch;
      ThreeStatusSwitch qChatRolePermissionSendMessageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (qChatRolePermissionSendMessageSwitch == null) {
        break missingId;
      }

      id = R.id.q_chat_role_permission_title_bar;
      BackTitleBar qChatRolePermissionTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (qChatRolePermissionTitleBar == null) {
        break missingId;
      }

      // Built only after all eight views were found; the cast needs rootView to be a LinearLayout.
      return new QChatRolePermissionActivityBinding((LinearLayout) rootView,
          qChatRolePermissionAttrSwitch, qChatRolePermissionChannelSwitch,
          qChatRolePermissionGeneralLayout, qChatRolePermissionManagerMemberSwitch,
          qChatRolePermissionMemberLayout, qChatRolePermissionSendLayout,
          qChatRolePermissionSendMessageSwitch, qChatRolePermissionTitleBar);
    }
    // getResourceName maps the failing numeric id back to its full resource name, so the exception
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
