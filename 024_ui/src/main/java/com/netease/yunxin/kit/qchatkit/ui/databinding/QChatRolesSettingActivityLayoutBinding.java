/*
 * Binds the views of the q_chat_roles_setting_activity_layout resource to typed final fields, so
 * callers reach each child without their own lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up every required child by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. Only when all twenty-six children are
 * found does bind call the private constructor, so a returned binding never holds a null field.
 * The instance only stores references, so it shares its views with whatever hierarchy they belong
 * to.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatRolesSettingActivityLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot(); it is the same view
   * passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so when it is absent the error names chat_role_name even if other
   * views are missing too.
   */
  @NonNull
  public final EditText chatRoleName;

  @NonNull
  public final FrameLayout flyProcess;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The ten RelativeLayout fields from here to rlySendMessage are found by id under the root;
   * rlyMemberModify is the only one of them with no sc-prefixed SwitchCompat field of matching
   * name.
   */
  @NonNull
  public final RelativeLayout rlyInviteMember;

  @NonNull
  public final RelativeLayout rlyKickOut;

  @NonNull
  public final RelativeLayout rlyManageChannelPro;

  @NonNull
  public final RelativeLayout rlyManagerMember;

  @NonNull
  public final RelativeLayout rlyManagerRole;

  @NonNull
  public final RelativeLayout rlyManagerServer;

  @NonNull
  public final RelativeLayout rlyMemberModify;

  @NonNull
  public final RelativeLayout rlyModifyOtherMember;

  @NonNull
  public final RelativeLayout rlyModifySelfMember;

  @NonNull
  public final RelativeLayout rlySendMessage;

  /**
   * The nine SwitchCompat fields are bound after all the RelativeLayout rows, in this same order
   * inside bind.
   */
  @NonNull
  public final SwitchCompat scInviteMember;

  @NonNull
  public final SwitchCompat scKickOut;

  @NonNull
  public final SwitchCompat scManageChannelPro;

  @NonNull
  public final SwitchCompat scManagerMember;

  @NonNull
  public final SwitchCompat scManagerRole;

  @NonNull
  public final SwitchCompat scManagerServer;

  @NonNull
  public final SwitchCompat scModifyOtherMember;

  @NonNull
  public final SwitchCompat scModifySelfMember;

  @NonNull
  public final SwitchCompat scSendMessage;

  @NonNull
  public final BackTitleBar title;

  @NonNull
  public final TextView tvMemberManager;

  @NonNull
  public final TextView tvNumber;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor itself stores them without checks.
   */
  private QChatRolesSettingActivityLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText chatRoleName, @NonNull FrameLayout flyProcess, @NonNull ImageView ivArrow,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlyInviteMember,
      @NonNull RelativeLayout rlyKickOut, @NonNull RelativeLayout rlyManageChannelPro,
      @NonNull RelativeLayout rlyManagerMember, @NonNull RelativeLayout rlyManagerRole,
      @NonNull RelativeLayout rlyManagerServer, @NonNull RelativeLayout rlyMemberModify,
      @NonNull RelativeLayout rlyModifyOtherMember, @NonNull RelativeLayout rlyModifySelfMember,
      @NonNull RelativeLayout rlySendMessage, @NonNull SwitchCompat scInviteMember,
      @NonNull SwitchCompat scKickOut, @NonNull SwitchCompat scManageChannelPro,
      @NonNull SwitchCompat scManagerMember, @NonNull SwitchCompat scManagerRole,
      @NonNull SwitchCompat scManagerServer, @NonNull SwitchCompat scModifyOtherMember,
      @NonNull SwitchCompat scModifySelfMember, @NonNull SwitchCompat scSendMessage,
      @NonNull BackTitleBar title, @NonNull TextView tvMemberManager, @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.chatRoleName = chatRoleName;
    this.flyProcess = flyProcess;
    this.ivArrow = ivArrow;
    this.progressBar = progressBar;
    this.rlyInviteMember = rlyInviteMember;
    this.rlyKickOut = rlyKickOut;
    this.rlyManageChannelPro = rlyManageChannelPro;
    this.rlyManagerMember = rlyManagerMember;
    this.rlyManagerRole = rlyManagerRole;
    this.rlyManagerServer = rlyManagerServer;
    this.rlyMemberModify = rlyMemberModify;
    this.rlyModifyOtherMember = rlyModifyOtherMember;
    this.rlyModifySelfMember = rlyModifySelfMember;
    this.rlySendMessage = rlySendMessage;
    this.scInviteMember = scInviteMember;
    this.scKickOut = scKickOut;
    this.scManageChannelPro = scManageChannelPro;
    this.scManagerMember = scManagerMember;
    this.scManagerRole = scManagerRole;
    this.scManagerServer = scManagerServer;
    this.scModifyOtherMember = scModifyOtherMember;
    this.scModifySelfMember = scModifySelfMember;
    this.scSendMessage = scSendMessage;
    this.title = title;
    this.tvMemberManager = tvMemberManager;
    this.tvNumber = tvNumber;
  }

  /**
   * Returns the same RelativeLayout on every call; callers that inflated without attaching must
   * add it to a view hierarchy themselves.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the inflater has no parent from which to build
   * layout params for the root.
   */
  @NonNull
  public static QChatRolesSettingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws.
   */
  @NonNull
  public static QChatRolesSettingActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true, so this call
    // returns the layout root rather than the parent; passing parent still lets it build layout
    // params for the root.
    View root = inflater.inflate(R.layout.q_chat_roles_setting_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failed lookup throws with the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one from inflate; rootView
   * itself must be a RelativeLayout, or the cast in the final return throws ClassCastException
   * after all lookups succeed.
   */
  @NonNull
  public static QChatRolesSettingActivityLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failed lookup is still readable after
    // the break.
    int id;
    // Each step sets id, looks the view up and breaks out of this block on null, skipping the
    // return; for example, if chat_role_name and fly_process are present but iv_arrow is missing,
    // id still holds R.id.iv_arrow when control reaches the error below.
    missingId: {
      id = R.id.chat_role_name;
      // findChildViewById is generic, so a view with the right id but an incompatible class fails
      // with ClassCastException at this assignment, not with the NullPointerException used for
      // missing ids.
      EditText chatRoleName = ViewBindings.findChildViewById(rootView, id);
      if (chatRoleName == null) {
        break missingId;
      }

      id = R.id.fly_process;
      FrameLayout flyProcess = ViewBindings.findChildViewById(rootView, id);
      if (flyProcess == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rly_invite_member;
      RelativeLayout rlyInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (rlyInviteMember == null) {
        break missingId;
      }

      id = R.id.rly_kick_out;
      RelativeLayout rlyKickOut = ViewBindings.findChildViewById(rootView, id);
      if (rlyKickOut == null) {
        break missingId;
      }

      id = R.id.rly_manage_channel_pro;
      RelativeLayout rlyManageChannelPro = ViewBindings.findChildViewById(rootView, id);
      if (rlyManageChannelPro == null) {
        break missingId;
      }

      id = R.id.rly_manager_member;
      RelativeLayout rlyManagerMember = ViewBindings.findChildViewById(rootView, id);
      if (rlyManagerMember == null) {
        break missingId;
      }

      id = R.id.rly_manager_role;
      RelativeLayout rlyManagerRole = ViewBindings.findChildViewById(rootView, id);
      if (rlyManagerRole == null) {
        break missingId;
      }

      id = R.id.rly_manager_server;
      RelativeLayout rlyManagerServer = ViewBindings.findChildViewById(rootView, id);
      if (rlyManagerServer == null) {
        break missingId;
      }

      id = R.id.rly_member_modify;
      RelativeLayout rlyMemberModify = ViewBindings.findChildViewById(rootView, id);
      if (rlyMemberModify == null) {
        break missingId;
      }

      id = R.id.rly_modify_other_member;
      RelativeLayout rlyModifyOtherMember = ViewBindings.findChildViewById(rootView, id);
      if (rlyModifyOtherMember == null) {
        break missingId;
      }

      id = R.id.rly_modify_self_member;
      RelativeLayout rlyModifySelfMember = ViewBindings.findChildViewById(rootView, id);
      if (rlyModifySelfMember == null) {
        break missingId;
      }

      id = R.id.rly_send_message;
      RelativeLayout rlySendMessage = ViewBindings.findChildViewById(rootView, id);
      if (rlySendMessage == null) {
        break missingId;
      }

      // Switches are checked only after all ten row layouts, so a layout missing both a row and a
      // switch reports the row.
      id = R.id.sc_invite_member;
      SwitchCompat scInviteMember = ViewBindings.findChildViewById(rootView, id);
      if (scInviteMember == null) {
        break missingId;
      }

      id = R.id.sc_kick_out;
      SwitchCompat scKickOut = ViewBindings.findChildViewById(rootView, id);
      if (scKickOut == null) {
        break missingId;
      }

      id = R.id.sc_manage_channel_pro;
      SwitchCompat scManageChannelPro = ViewBindings.findChildViewById(rootView, id);
      if (scManageChannelPro == null) {
        break missingId;
      }

      id = R.id.sc_manager_member;
      SwitchCompat scManagerMember = ViewBindings.findChildViewById(rootView, id);
      if (scManagerMember == null) {
        break missingId;
      }

      id = R.id.sc_manager_role;
      SwitchCompat scManagerRole = ViewBindings.findChildViewById(rootView, id);
      if (scManagerRole == null) {
        break missingId;
      }

      id = R.id.sc_manager_server;
      SwitchCompat scManagerServer = ViewBindings.findChildViewById(rootView, id);
      if (scManagerServer == null) {
        break missingId;
      }

      id = R.id.sc_modify_other_member;
      SwitchCompat scModifyOtherMember = ViewBindings.findChildViewById(rootView, id);
      if (scModifyOtherMember == null) {
        break missingId;
      }

      id = R.id.sc_modify_self_member;
      SwitchCompat scModifySelfMember = ViewBindings.findChildViewById(rootView, id);
      if (scModifySelfMember == null) {
        break missingId;
      }

      id = R.id.sc_send_message;
      SwitchCompat scSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (scSendMessage == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_member_manager;
      TextView tvMemberManager = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberManager == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned non-null; the arguments follow the constructor's
      // parameter order, which matches the field order.
      return new QChatRolesSettingActivityLayoutBinding((RelativeLayout) rootView, chatRoleName,
          flyProcess, ivArrow, progressBar, rlyInviteMember, rlyKickOut, rlyManageChannelPro,
          rlyManagerMember, rlyManagerRole, rlyManagerServer, rlyMemberModify, rlyModifyOtherMember,
          rlyModifySelfMember, rlySendMessage, scInviteMember, scKickOut, scManageChannelPro,
          scManagerMember, scManagerRole, scManagerServer, scModifyOtherMember, scModifySelfMember,
          scSendMessage, title, tvMemberManager, tvNumber);
    }
    // Turns the numeric id back into its full package:type/entry resource name so the message
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
