/*
 * Binds one row of the robot list: an avatar, a name text and an arrow image, all under a
 * RelativeLayout root. inflate creates the row and hands it to bind, which finds all three
 * children and then builds the binding. If any of them is missing, bind throws instead of
 * returning a partial binding.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunRobotListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvName;

  private FunRobotListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ContactAvatarView avatarView, @NonNull ImageView ivArrow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivArrow = ivArrow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunRobotListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunRobotListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while the inflater's attach flag stays false gives the row the parent's
    // layout parameters without adding it. An adapter creating rows would pass false for
    // attachToParent, because addView is called here only when that flag is true.
    View root = inflater.inflate(R.layout.fun_robot_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunRobotListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups run in order, and id is set before each one. A failed lookup breaks out of
    // this block with id still naming that child, which is then used for the error message.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type throws ClassCastException at
      // this point.
      return new FunRobotListItemLayoutBinding((RelativeLayout) rootView, avatarView, ivArrow,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
