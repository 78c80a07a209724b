/*
 * Binds the views of robot_bind_item_layout, a RelativeLayout holding an avatar, an arrow icon and
 * two text views, to final fields. inflate builds the tree and hands it to bind, which checks the
 * four children in a fixed order. It either returns a complete binding or throws naming the first
 * id it could not find.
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

public final class RobotBindItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtitle;

  /**
   * Only bind calls this, and only once all four lookups have returned views.
   */
  private RobotBindItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ContactAvatarView avatarView, @NonNull ImageView ivArrow, @NonNull TextView tvName,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.ivArrow = ivArrow;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotBindItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the item detached, so the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotBindItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the returned view is the item root and not the
    // parent that bind would otherwise receive.
    View root = inflater.inflate(R.layout.robot_bind_item_layout, parent, false);
    // A true flag with a null parent fails here, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotBindItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The check order decides which id is reported. If avatar_view and tv_subtitle are both
    // absent, only avatar_view appears in the message, because the first break skips the rest.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = (ContactAvatarView) ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view message.
      return new RobotBindItemLayoutBinding((RelativeLayout) rootView, avatarView, ivArrow, tvName,
          tvSubtitle);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a readable
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
