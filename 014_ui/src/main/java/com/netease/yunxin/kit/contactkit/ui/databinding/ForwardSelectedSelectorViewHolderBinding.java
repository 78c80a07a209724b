/*
 * Binds the forward_selected_selector_view_holder layout, which only needs an avatar under a
 * ConstraintLayout root. inflate builds it detached and passes its root to bind. bind checks only
 * avatar_view before it builds the object. Both getRoot and the rootView field return the one root
 * view.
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

public final class ForwardSelectedSelectorViewHolderBinding implements ViewBinding {
  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull private final ConstraintLayout root;

  @NonNull public final ContactAvatarView avatarView;

  @NonNull public final ConstraintLayout rootView;

  private ForwardSelectedSelectorViewHolderBinding(
      @NonNull ConstraintLayout root,
      @NonNull ContactAvatarView avatarView,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.avatarView = avatarView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ForwardSelectedSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and returns the item detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardSelectedSelectorViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.forward_selected_selector_view_holder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardSelectedSelectorViewHolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // avatar_view is the only child that is checked, so the only id this block can report missing
    // is avatar_view.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // If avatar_view is found, the only remaining failure is this cast, which throws
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new ForwardSelectedSelectorViewHolderBinding(
          (ConstraintLayout) rootView, avatarView, rootView1);
    }
    // Builds the message from the resource name of avatar_view, the one id that can fail here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
