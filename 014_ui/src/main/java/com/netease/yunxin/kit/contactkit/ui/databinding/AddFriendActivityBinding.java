/*
 * Holds typed references to the views of the add_friend_activity layout, so callers reach them as
 * fields instead of repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind finds each required child by id, and the constructor stores them in final
 * fields. bind can also be called directly on a view that was already inflated. Construction
 * succeeds only when all ten children exist and the root is a ConstraintLayout, so every field is
 * non-null for the life of the object.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class AddFriendActivityBinding implements ViewBinding {
  /**
   * The inflated layout root; getRoot hands it out, for example for an activity to set as its
   * content view.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final LinearLayout addFriendEmptyLayout;

  @NonNull public final TextView addFriendEmptyTv;

  @NonNull public final ImageView emptyStateIv;

  @NonNull public final EditText etAddFriendAccount;

  @NonNull public final ImageView ivAddFriendBack;

  @NonNull public final ImageView ivFriendClear;

  @NonNull public final LinearLayout layoutAddFriendInput;

  @NonNull public final LinearLayout layoutAddFriendTitle;

  @NonNull public final TextView tvAddFriendMore;

  @NonNull public final TextView tvAddFriendTitle;

  /**
   * Only bind calls this, after every lookup has returned a view, so no argument reaches here as
   * null.
   */
  private AddFriendActivityBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addFriendEmptyLayout,
      @NonNull TextView addFriendEmptyTv,
      @NonNull ImageView emptyStateIv,
      @NonNull EditText etAddFriendAccount,
      @NonNull ImageView ivAddFriendBack,
      @NonNull ImageView ivFriendClear,
      @NonNull LinearLayout layoutAddFriendInput,
      @NonNull LinearLayout layoutAddFriendTitle,
      @NonNull TextView tvAddFriendMore,
      @NonNull TextView tvAddFriendTitle) {
    this.rootView = rootView;
    this.addFriendEmptyLayout = addFriendEmptyLayout;
    this.addFriendEmptyTv = addFriendEmptyTv;
    this.emptyStateIv = emptyStateIv;
    this.etAddFriendAccount = etAddFriendAccount;
    this.ivAddFriendBack = ivAddFriendBack;
    this.ivFriendClear = ivFriendClear;
    this.layoutAddFriendInput = layoutAddFriendInput;
    this.layoutAddFriendTitle = layoutAddFriendTitle;
    this.tvAddFriendMore = tvAddFriendMore;
    this.tvAddFriendTitle = tvAddFriendTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddFriendActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without a parent to resolve its layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddFriendActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are made for it. Attaching is always
    // done by hand below, so attachToParent set true with a null parent fails in addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.add_friend_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddFriendActivityBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and reports the last looked-up id.
    int id;
    missingId:
    {
      id = R.id.add_friend_empty_layout;
      // findChildViewById looks below rootView, not at rootView itself, and the lookups stop at
      // the first null. If both empty_state_iv and tv_add_friend_title are absent, only
      // empty_state_iv is reported, because the block is left at the third lookup.
      LinearLayout addFriendEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (addFriendEmptyLayout == null) {
        break missingId;
      }

      id = R.id.add_friend_empty_tv;
      TextView addFriendEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (addFriendEmptyTv == null) {
        break missingId;
      }

      id = R.id.empty_state_iv;
      ImageView emptyStateIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateIv == null) {
        break missingId;
      }

      id = R.id.et_add_friend_account;
      EditText etAddFriendAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAddFriendAccount == null) {
        break missingId;
      }

      id = R.id.iv_add_friend_back;
      ImageView ivAddFriendBack = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFriendBack == null) {
        break missingId;
      }

      id = R.id.iv_friend_clear;
      ImageView ivFriendClear = ViewBindings.findChildViewById(rootView, id);
      if (ivFriendClear == null) {
        break missingId;
      }

      id = R.id.layout_add_friend_input;
      LinearLayout layoutAddFriendInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFriendInput == null) {
        break missingId;
      }

      id = R.id.layout_add_friend_title;
      LinearLayout layoutAddFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddFriendTitle == null) {
        break missingId;
      }

      id = R.id.tv_add_friend_more;
      TextView tvAddFriendMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendMore == null) {
        break missingId;
      }

      id = R.id.tv_add_friend_title;
      TextView tvAddFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddFriendTitle == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once every child was found.
      return new AddFriendActivityBinding(
          (ConstraintLayout) rootView,
          addFriendEmptyLayout,
          addFriendEmptyTv,
          emptyStateIv,
          etAddFriendAccount,
          ivAddFriendBack,
          ivFriendClear,
          layoutAddFriendInput,
          layoutAddFriendTitle,
          tvAddFriendMore,
          tvAddFriendTitle);
    }
    // id still holds the lookup that failed; its full resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
