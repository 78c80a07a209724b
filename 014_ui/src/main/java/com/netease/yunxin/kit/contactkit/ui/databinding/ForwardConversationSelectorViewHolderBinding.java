/*
 * Wraps the forward_conversation_selector_view_holder layout, whose ConstraintLayout root holds an
 * avatar, a radio-button selector, a name text and a count text. inflate always inflates detached
 * and adds the root to a parent only on request, then passes it to bind. bind finds each child by
 * id, casts the root for the public rootView field, and throws with the first missing id's
 * resource name if any lookup fails.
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

public final class ForwardConversationSelectorViewHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is always the same instance as the public rootView field, because both
   * come from casting the same root view in bind.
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
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ForwardConversationSelectorViewHolderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ContactAvatarView avatarView, @NonNull AppCompatRadioButton rbSelector,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.rbSelector = rbSelector;
    this.rootView = rootView;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ForwardConversationSelectorViewHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent-derived layout params, which is why the three-argument
    // overload takes a parent even when not attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardConversationSelectorViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so the returned view is the
    // ConstraintLayout root that bind requires.
    View root = inflater.inflate(R.layout.forward_conversation_selector_view_holder, parent, false);
    if (attachToParent) {
      // parent must be non-null here; the null-parent shortcut above always passes false and never
      // reaches this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardConversationSelectorViewHolderBinding bind(@NonNull View rootView) {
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

      // The public rootView field is the root cast, not a looked-up child. A non-ConstraintLayout
      // root throws ClassCastException here, before tv_count and tv_name are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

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

      // The root is cast again for the getRoot field. Both arguments are the same object, so
      // getRoot() and rootView can be used interchangeably.
      return new ForwardConversationSelectorViewHolderBinding((ConstraintLayout) rootView, avatarView, rbSelector, rootView_, tvCount, tvName);
    }
    // The reported id is whichever lookup failed first in the order avatar_view, rb_selector,
    // tv_count, tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
