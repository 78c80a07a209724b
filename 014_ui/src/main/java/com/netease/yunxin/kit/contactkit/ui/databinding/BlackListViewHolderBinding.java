/*
 * Binds the blacklist row layout: an avatar, a name label and a tv_relieve label inside a
 * ConstraintLayout root. The inflate overloads inflate the row and pass it to bind. bind resolves
 * each child and returns a holder whose references are all non-null, or throws naming the first
 * missing ID.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class BlackListViewHolderBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind passes the same cast root object for it and for the public
   * rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRelieve;

  /**
   * Private; only bind constructs instances, once every child is found.
   */
  private BlackListViewHolderBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ContactAvatarView avatarView, @NonNull ConstraintLayout rootView,
      @NonNull TextView tvName, @NonNull TextView tvRelieve) {
    this.rootView_ = rootView_;
    this.avatarView = avatarView;
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvRelieve = tvRelieve;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static BlackListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackListViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the addView below handles attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.black_list_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackListViewHolderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.avatar_view;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The cast precedes the last two lookups, so a root that is not a ConstraintLayout fails
      // here with ClassCastException before tv_name is checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_relieve;
      TextView tvRelieve = ViewBindings.findChildViewById(rootView, id);
      if (tvRelieve == null) {
        break missingId;
      }

      return new BlackListViewHolderBinding((ConstraintLayout) rootView, avatarView, rootView_,
          tvName, tvRelieve);
    }
    // id holds the ID that just failed. For example, a row lacking only tv_relieve reports
    // tv_relieve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
