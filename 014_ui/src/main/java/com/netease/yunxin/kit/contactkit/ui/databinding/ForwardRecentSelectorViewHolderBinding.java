/*
 * Binds one row of the forward_recent_selector_view_holder layout: an avatar, a radio button and a
 * name text under a ConstraintLayout root. inflate creates the row detached and passes its root to
 * bind. bind resolves avatar_view, rb_selector and tv_name in that order and throws, naming the
 * id, at the first one that is missing. getRoot and the public rootView field return the same root
 * view, since bind passes that one cast object for both.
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

public final class ForwardRecentSelectorViewHolderBinding implements ViewBinding {
  /**
   * Holds the same object as rootView. The two are filled from the one root passed to bind.
   */
  @NonNull private final ConstraintLayout root;

  @NonNull public final ContactAvatarView avatarView;

  @NonNull public final AppCompatRadioButton rbSelector;

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView tvName;

  private ForwardRecentSelectorViewHolderBinding(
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
  public static ForwardRecentSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The returned row is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardRecentSelectorViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the view handed to bind is this layout's root rather than the
    // parent.
    View root = inflater.inflate(R.layout.forward_recent_selector_view_holder, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardRecentSelectorViewHolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each step stores its id before searching. A break therefore reports the first absent child,
    // checked in the order avatar_view, rb_selector, tv_name.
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

      // The cast runs between the rb_selector and tv_name checks. If the root is of the wrong
      // type, this throws ClassCastException before tv_name is ever looked up.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ForwardRecentSelectorViewHolderBinding(
          (ConstraintLayout) rootView, avatarView, rbSelector, rootView1, tvName);
    }
    // The numeric id is turned into its resource name for the exception text, so a missing tv_name
    // is reported by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
