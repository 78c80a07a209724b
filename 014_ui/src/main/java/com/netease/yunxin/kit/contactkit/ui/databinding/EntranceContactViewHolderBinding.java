/*
 * Wraps the entrance_contact_view_holder layout, whose root is a ConstraintLayout, and exposes its
 * icon frame, icon, arrow, title and number views. Both inflate overloads inflate a detached root,
 * optionally add it to a parent, and pass that root to bind. bind looks up every child by id and
 * throws with the resource name of the first one that is missing.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.RoundFrameLayout;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class EntranceContactViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RoundFrameLayout flIvIcon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  private EntranceContactViewHolderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RoundFrameLayout flIvIcon, @NonNull ImageView ivArrow, @NonNull ImageView ivIcon,
      @NonNull ConstraintLayout rootView, @NonNull TextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView_ = rootView_;
    this.flIvIcon = flIvIcon;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.rootView = rootView;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static EntranceContactViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EntranceContactViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while the false flag
    // keeps it detached, so the returned view is the layout root that bind needs and not the
    // parent.
    View root = inflater.inflate(R.layout.entrance_contact_view_holder, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EntranceContactViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_iv_icon;
      RoundFrameLayout flIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (flIvIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout fails
      // here with ClassCastException before tv_number and tv_title are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new EntranceContactViewHolderBinding((ConstraintLayout) rootView, flIvIcon, ivArrow,
          ivIcon, rootView_, tvNumber, tvTitle);
    }
    // Only the first missing id in lookup order reaches the message; later ids are never checked
    // once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
