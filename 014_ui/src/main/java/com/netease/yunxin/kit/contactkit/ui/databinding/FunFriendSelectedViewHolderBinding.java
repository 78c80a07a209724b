/*
 * Turns the fun_friend_selected_view_holder layout into an object with typed fields. The layout
 * has one required child, the avatar view. inflate builds the tree, and bind checks for that child
 * before calling the private constructor. The root ConstraintLayout is held twice: privately for
 * getRoot and in the public rootView field, both as one object. If the avatar is absent, bind
 * throws a NullPointerException that names its id.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunFriendSelectedViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ContactAvatarView avatarView;

  /**
   * Holds the same object as rootLayout; both are set from the one cast in bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private FunFriendSelectedViewHolderBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final ContactAvatarView avatarView, @NonNull final ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FunFriendSelectedViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunFriendSelectedViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent for layout params; the
    // caller's flag alone decides whether addView runs.
    View root = inflater.inflate(R.layout.fun_friend_selected_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunFriendSelectedViewHolderBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The root is cast only after the avatar check passes, so a root of another type throws
      // ClassCastException here, not the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new FunFriendSelectedViewHolderBinding((ConstraintLayout) rootView, avatarView,
          rootLayout);
    }
    // avatar_view is the only lookup, so it is the only id this message can name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
