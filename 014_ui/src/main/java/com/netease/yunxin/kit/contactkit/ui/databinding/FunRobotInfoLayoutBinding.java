/*
 * Binds the views of the robot info layout to typed final fields, so callers can reach the avatar,
 * name row, three action rows, title bar and text items without their own lookups. Both inflate
 * overloads end in bind, and bind can also be called on a root that was inflated elsewhere. bind
 * looks up every required child first and calls the private constructor only after all of them are
 * found, so a binding never holds a null view. A layout that lacks any of the nine ids never
 * produces a binding, and bind throws instead.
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

public final class FunRobotInfoLayoutBinding implements ViewBinding {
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
   * Private, so instances come only from bind, which has already found every argument.
   */
  private FunRobotInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContactAvatarView avatarView, @NonNull LinearLayout rlyAvatarName,
      @NonNull RelativeLayout rlyEdit, @NonNull RelativeLayout rlyRefreshToken,
      @NonNull RelativeLayout rlyViewConfig, @NonNull BackTitleBar title,
      @NonNull TextView tvChat, @NonNull TextView tvDelete, @NonNull TextView tvRobotName) {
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
  public static FunRobotInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunRobotInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when the caller asks to attach, so here the
    // parent only supplies layout parameters. Attaching happens in the next step through addView.
    // If attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fun_robot_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunRobotInfoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches. When a lookup misses and breaks out of this block, id
    // still holds the id of the missing view for the error below. The lookups run in a fixed
    // order, so if several views are missing, only the first one in this order is reported.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.rly_avatar_name;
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
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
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

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FunRobotInfoLayoutBinding((LinearLayout) rootView, avatarView, rlyAvatarName,
          rlyEdit, rlyRefreshToken, rlyViewConfig, title, tvChat, tvDelete, tvRobotName);
    }
    // Converts the numeric id into its resource name, so the message names the view that was not
    // found rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
