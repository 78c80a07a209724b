/*
 * Binds the AI user selector row layout to typed references for its avatar, radio button and name
 * label under a ConstraintLayout root. Both inflate overloads create the view tree and then hand
 * it to bind; callers with an already inflated root call bind directly. bind resolves every child
 * by ID and builds the holder only when all were found, so an instance never carries a null view.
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

public final class AiUserSelectorViewHolderBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the same cast object here and in the public rootView
   * field, so both references reach one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final AppCompatRadioButton rbSelector;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private AiUserSelectorViewHolderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ContactAvatarView avatarView, @NonNull AppCompatRadioButton rbSelector,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.rbSelector = rbSelector;
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static AiUserSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take the root's layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiUserSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the parent only supplies layout parameters; the manual
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ai_user_selector_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiUserSelectorViewHolderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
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

      // Throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AiUserSelectorViewHolderBinding((ConstraintLayout) rootView, avatarView,
          rbSelector, rootView_, tvName);
    }
    // id still holds the last ID tried. For example, if avatar_view was found but rb_selector was
    // not, the message names rb_selector.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
