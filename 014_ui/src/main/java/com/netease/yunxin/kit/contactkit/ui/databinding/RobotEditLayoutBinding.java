/*
 * Binds the views of robot_edit_layout, an edit screen with a title bar, an avatar row, a name row
 * and a save text, to final fields under a LinearLayout root. inflate builds the tree and passes
 * it to bind. bind looks up six children in a fixed order and constructs the binding only if every
 * one is found; otherwise it throws a NullPointerException naming the first missing id. The fields
 * are final and set once, so a binding always refers to the tree it was built from.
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

public final class RobotEditLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final RelativeLayout rlyAvatar;

  @NonNull
  public final RelativeLayout rlyName;

  @NonNull
  public final BackTitleBar title;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  /**
   * Private, so bind is the only creator; each argument has already been checked for null there.
   */
  private RobotEditLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContactAvatarView avatarView, @NonNull RelativeLayout rlyAvatar,
      @NonNull RelativeLayout rlyName, @NonNull BackTitleBar title, @NonNull TextView tvName,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.rlyAvatar = rlyAvatar;
    this.rlyName = rlyName;
    this.title = title;
    this.tvName = tvName;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root is returned detached with no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that root is the LinearLayout itself; a true flag would make
    // the inflater return the parent instead.
    View root = inflater.inflate(R.layout.robot_edit_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotEditLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. If both rly_name and tv_save are absent, the message names
    // rly_name, because the break happens before tv_save is checked.
    missingId: {
      id = R.id.avatar_view;
      // avatar_view and tv_name are also looked up in other layouts, but the search only covers
      // rootView's descendants, so the ids cannot resolve to views in another tree.
      ContactAvatarView avatarView = (ContactAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.rly_avatar;
      RelativeLayout rlyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlyAvatar == null) {
        break missingId;
      }

      id = R.id.rly_name;
      RelativeLayout rlyName = ViewBindings.findChildViewById(rootView, id);
      if (rlyName == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = (BackTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new RobotEditLayoutBinding((LinearLayout) rootView, avatarView, rlyAvatar, rlyName,
          title, tvName, tvSave);
    }
    // id holds the failed lookup's id; getResourceName resolves it to a name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
