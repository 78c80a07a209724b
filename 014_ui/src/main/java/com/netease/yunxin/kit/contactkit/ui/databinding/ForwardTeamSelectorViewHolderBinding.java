/*
 * Binds one row of the forward_team_selector_view_holder layout: an avatar, a radio button, a
 * count text and a name text under a ConstraintLayout root. inflate creates the row detached and
 * passes its root to bind. bind checks avatar_view, rb_selector, tv_count and tv_name in that
 * order and throws, naming the id, at the first one that is missing. The public rootView field and
 * getRoot return the same root, since bind passes that one cast view for both.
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

public final class ForwardTeamSelectorViewHolderBinding implements ViewBinding {
  /**
   * The same object as rootView. Both are set from the one root passed to bind.
   */
  @NonNull private final ConstraintLayout root;

  @NonNull public final ContactAvatarView avatarView;

  @NonNull public final AppCompatRadioButton rbSelector;

  @NonNull public final ConstraintLayout rootView;

  /**
   * The one child this row has that the friend and recent rows lack. Like the others, it must be
   * present or bind throws.
   */
  @NonNull public final TextView tvCount;

  @NonNull public final TextView tvName;

  private ForwardTeamSelectorViewHolderBinding(
      @NonNull ConstraintLayout root,
      @NonNull ContactAvatarView avatarView,
      @NonNull AppCompatRadioButton rbSelector,
      @NonNull ConstraintLayout rootView,
      @NonNull TextView tvCount,
      @NonNull TextView tvName) {
    this.root = root;
    this.avatarView = avatarView;
    this.rbSelector = rbSelector;
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ForwardTeamSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the row detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardTeamSelectorViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so bind receives this row's root rather than the parent.
    View root = inflater.inflate(R.layout.forward_team_selector_view_holder, parent, false);
    if (attachToParent) {
      // Attaching is done by hand, so parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardTeamSelectorViewHolderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id first. A break therefore leaves the first missing child's id,
    // ready for the error message.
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

      // The cast runs after rb_selector is found and before tv_count is checked. A root of the
      // wrong type throws ClassCastException here, not the missing-view error.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ForwardTeamSelectorViewHolderBinding(
          (ConstraintLayout) rootView, avatarView, rbSelector, rootView1, tvCount, tvName);
    }
    // The resource name of the failing id goes into the message, for example tv_count when the
    // count text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
