/*
 * Binds one row of the fun_team_member_list_item layout. A row has an avatar, a selection frame
 * with a radio button, two highlight-capable name views inside a name container, and two plain
 * text views. inflate creates the row and passes its root to bind. bind finds each of the eight
 * children by id in a fixed order and builds the holder only when all are present. Callers keep
 * the returned object and write to its fields instead of searching the row again.
 */
package com.netease.yunxin.kit.teamkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.ui.widgets.HitHighlightTextView;
import com.netease.yunxin.kit.teamkit.ui.R;

public final class FunTeamMemberListItemBinding implements ViewBinding {
  /**
   * The row's outermost view, handed out by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactAvatarView cavUserIcon;

  @NonNull
  public final FrameLayout selectLayout;

  @NonNull
  public final AppCompatRadioButton selectorCb;

  @NonNull
  public final TextView tvIdentify;

  @NonNull
  public final TextView tvRemove;

  @NonNull
  public final HitHighlightTextView tvUserName;

  @NonNull
  public final HitHighlightTextView tvUserNameSub;

  @NonNull
  public final LinearLayout userNameLayout;

  /**
   * Private so that construction only happens through bind, after every child lookup returned a
   * view.
   */
  private FunTeamMemberListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView cavUserIcon, @NonNull FrameLayout selectLayout,
      @NonNull AppCompatRadioButton selectorCb, @NonNull TextView tvIdentify,
      @NonNull TextView tvRemove, @NonNull HitHighlightTextView tvUserName,
      @NonNull HitHighlightTextView tvUserNameSub, @NonNull LinearLayout userNameLayout) {
    this.rootView = rootView;
    this.cavUserIcon = cavUserIcon;
    this.selectLayout = selectLayout;
    this.selectorCb = selectorCb;
    this.tvIdentify = tvIdentify;
    this.tvRemove = tvRemove;
    this.tvUserName = tvUserName;
    this.tvUserNameSub = tvUserNameSub;
    this.userNameLayout = userNameLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunTeamMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching. The row's root layout parameters from XML are then not
    // applied until the caller adds the view with its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunTeamMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at the inflater so that root is the row itself. When a parent is
    // given it only shapes the layout parameters. Adding the view is done separately below when
    // requested.
    View root = inflater.inflate(R.layout.fun_team_member_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. With a null parent this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunTeamMemberListItemBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error below.
    int id;
    // The lookups run in a fixed order: avatar, select frame, radio button, the two text views,
    // the two name views and the name container. The first one that is absent decides which id is
    // reported.
    missingId: {
      id = R.id.cavUserIcon;
      ContactAvatarView cavUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (cavUserIcon == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      FrameLayout selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.selectorCb;
      AppCompatRadioButton selectorCb = ViewBindings.findChildViewById(rootView, id);
      if (selectorCb == null) {
        break missingId;
      }

      id = R.id.tvIdentify;
      TextView tvIdentify = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentify == null) {
        break missingId;
      }

      id = R.id.tvRemove;
      TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
      if (tvRemove == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      HitHighlightTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserNameSub;
      HitHighlightTextView tvUserNameSub = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNameSub == null) {
        break missingId;
      }

      id = R.id.userNameLayout;
      LinearLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      // Reached only after all eight children are found. Casting rootView fails with
      // ClassCastException if the bound view is not a ConstraintLayout, for example when bind is
      // given a view from another layout.
      return new FunTeamMemberListItemBinding((ConstraintLayout) rootView, cavUserIcon,
          selectLayout, selectorCb, tvIdentify, tvRemove, tvUserName, tvUserNameSub, userNameLayout);
    }
    // Example: if tvUserNameSub is missing, id still holds R.id.tvUserNameSub, and the exception
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
