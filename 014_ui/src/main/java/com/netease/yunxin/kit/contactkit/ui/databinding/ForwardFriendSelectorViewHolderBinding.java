/*
 * Binds one row of the forward_friend_selector_view_holder layout: an avatar, a radio button and a
 * name text under a ConstraintLayout root. inflate builds the row and passes its root to bind,
 * which checks avatar_view, rb_selector and tv_name in that order. If any of them is missing, bind
 * throws an exception naming the missing id. The object exposes the root twice, once through
 * getRoot and once as the public rootView field, and both refer to the same view.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class ForwardFriendSelectorViewHolderBinding implements ViewBinding {
  /**
   * The same object as rootView, because bind passes the cast root view for both.
   */
  @NonNull private final ConstraintLayout root;

  @NonNull public final ContactAvatarView avatarView;

  @NonNull public final AppCompatRadioButton rbSelector;

  /**
   * Public handle to the row's root itself, not to a child. It is identical to what getRoot
   * returns.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView tvName;

  private ForwardFriendSelectorViewHolderBinding(
      @NonNull ConstraintLayout root,
      @NonNull ContactAvatarView avatarView,
      @NonNull AppCompatRadioButton rbSelector,
      @NonNull ConstraintLayout rootView,
      @NonNull TextView tvName) {
    this.root = root;
    this.avatarView = avatarView;
    this.rbSelector = rbSelector;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ForwardFriendSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached. The caller, typically a list adapter,
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardFriendSelectorViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so bind receives the row's root. Without that, bind would get
    // the parent and its child lookups and cast would go wrong.
    View root = inflater.inflate(R.layout.forward_friend_selector_view_holder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardFriendSelectorViewHolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so a break leaves the id of the first child that is missing.
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.rb_selector;
      AppCompatRadioButton rbSelector = ViewBindings.findChildViewById(rootView, id);
      if (rbSelector == null) {
        break missingId;
      }

      // The cast takes place after rb_selector is found and before tv_name is checked. A root that
      // is not a ConstraintLayout therefore fails here with ClassCastException, not with the
      // missing-view error.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ForwardFriendSelectorViewHolderBinding(
          (ConstraintLayout) rootView, avatarView, rbSelector, rootView1, tvName);
    }
    // Looks up the resource name of the failing id to build the message, for example naming
    // rb_selector when the radio button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
