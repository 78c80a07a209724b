/*
 * Turns the fun_robot_edit_layout layout, whose root is a LinearLayout, into an object with typed
 * fields. The fields cover an avatar view, two RelativeLayout rows, a BackTitleBar and two
 * TextViews. inflate builds the tree and passes its root to bind. bind looks up six ids in a fixed
 * order and then calls the private constructor. Every field is therefore non-null once a binding
 * exists; if any view is missing, bind throws and names the first id it did not find.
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

public final class FunRobotEditLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this field unchanged; there is no public alias for the root in this class.
   */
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

  private FunRobotEditLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final ContactAvatarView avatarView, @NonNull final RelativeLayout rlyAvatar,
      @NonNull final RelativeLayout rlyName, @NonNull final BackTitleBar title,
      @NonNull final TextView tvName, @NonNull final TextView tvSave) {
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
  public static FunRobotEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunRobotEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so attaching happens only through the explicit addView call
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.fun_robot_edit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunRobotEditLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // avatar_view is checked first and tv_save last, so a layout missing both is reported as
      // missing avatar_view.
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.rly_avatar;
      RelativeLayout rlyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlyAvatar == null) {
        break missingId;
      }

      // rly_name is a separate required view from tv_name, and each one fails bind on its own if
      // absent.
      id = R.id.rly_name;
      RelativeLayout rlyName = ViewBindings.findChildViewById(rootView, id);
      if (rlyName == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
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

      // The cast to LinearLayout runs only after all six views are found, so a wrong root type
      // shows up as ClassCastException, not as a missing id.
      return new FunRobotEditLayoutBinding((LinearLayout) rootView, avatarView, rlyAvatar, rlyName,
          title, tvName, tvSave);
    }
    // getResourceName turns the saved int id into its resource name; id always holds the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
