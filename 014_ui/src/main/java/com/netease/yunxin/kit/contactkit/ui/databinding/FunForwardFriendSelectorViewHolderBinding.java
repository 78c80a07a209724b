/*
 * Wraps the friend-selector row layout, which has an avatar, a radio button and a name label.
 * inflate produces the view tree and passes it to bind, which finds the three children by id,
 * casts the top view to ConstraintLayout and builds a holder with final fields. This row has no
 * count label, so only three lookups can fail, and each failure is reported by its id.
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

public final class FunForwardFriendSelectorViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final AppCompatRadioButton rbSelector;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  private FunForwardFriendSelectorViewHolderBinding(@NonNull ConstraintLayout root,
      @NonNull ContactAvatarView avatarView, @NonNull AppCompatRadioButton rbSelector,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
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
  public static FunForwardFriendSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so there are no parent layout params and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunForwardFriendSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the view is added by hand after inflation,
    // which needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.fun_forward_friend_selector_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunForwardFriendSelectorViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it on the missing view. If only tv_name
    // is absent, getResourceName reports tv_name.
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

      // The cast runs after the first two lookups succeed and throws ClassCastException for any
      // other root type.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new FunForwardFriendSelectorViewHolderBinding((ConstraintLayout) rootView, avatarView,
          rbSelector, root, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
