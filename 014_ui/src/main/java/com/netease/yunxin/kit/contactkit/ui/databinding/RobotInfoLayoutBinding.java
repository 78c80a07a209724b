/*
 * Binds the views of robot_info_layout, a robot detail page with an avatar, a name, rows for edit,
 * token refresh and config, and chat and delete texts under a title bar. inflate builds the tree
 * and passes it to bind, which checks nine children in a fixed order. bind builds the binding only
 * when all nine are found; otherwise it throws naming the first missing id. The binding keeps only
 * final references, so it stays bound to one view tree.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class RobotInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final LinearLayout rlyAvatarName;

  @NonNull
  public final RelativeLayout rlyEdit;

  @NonNull
  public final RelativeLayout rlyRefreshToken;

  @NonNull
  public final RelativeLayout rlyViewConfig;

  @NonNull
  public final BackTitleBar title;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvRobotName;

  /**
   * Private; bind calls it only after all nine lookups have returned non-null views.
   */
  private RobotInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContactAvatarView avatarView, @NonNull LinearLayout rlyAvatarName,
      @NonNull RelativeLayout rlyEdit, @NonNull RelativeLayout rlyRefreshToken,
      @NonNull RelativeLayout rlyViewConfig, @NonNull BackTitleBar title, @NonNull TextView tvChat,
      @NonNull TextView tvDelete, @NonNull TextView tvRobotName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.rlyAvatarName = rlyAvatarName;
    this.rlyEdit = rlyEdit;
    this.rlyRefreshToken = rlyRefreshToken;
    this.rlyViewConfig = rlyViewConfig;
    this.title = title;
    this.tvChat = tvChat;
    this.tvDelete = tvDelete;
    this.tvRobotName = tvRobotName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must add the root somewhere to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is this layout's LinearLayout and not the parent, which
    // keeps bind working on the correct tree.
    View root = inflater.inflate(R.layout.robot_info_layout, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Nine lookups run in order from avatar_view to tv_robot_name. With both rly_edit and
    // tv_delete absent, the message names rly_edit, since that break skips every later check.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = (ContactAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.rly_avatar_name;
      // findChildViewById is generic, so the LinearLayout type comes from this variable. If the
      // view found under this id has another type, the assignment throws ClassCastException rather
      // than the missing-view error.
      LinearLayout rlyAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (rlyAvatarName == null) {
        break missingId;
      }

      id = R.id.rly_edit;
      RelativeLayout rlyEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlyEdit == null) {
        break missingId;
      }

      id = R.id.rly_refresh_token;
      RelativeLayout rlyRefreshToken = ViewBindings.findChildViewById(rootView, id);
      if (rlyRefreshToken == null) {
        break missingId;
      }

      id = R.id.rly_view_config;
      RelativeLayout rlyViewConfig = ViewBindings.findChildViewById(rootView, id);
      if (rlyViewConfig == null) {
        break missingId;
      }

      id = R.id.title;
      // The search is confined to rootView's descendants, so the same title id used in other
      // layouts cannot match a view outside this tree.
      BackTitleBar title = (BackTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_robot_name;
      TextView tvRobotName = ViewBindings.findChildViewById(rootView, id);
      if (tvRobotName == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new RobotInfoLayoutBinding((LinearLayout) rootView, avatarView, rlyAvatarName, rlyEdit,
          rlyRefreshToken, rlyViewConfig, title, tvChat, tvDelete, tvRobotName);
    }
    // id still holds the id whose lookup failed; getResourceName turns it into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
