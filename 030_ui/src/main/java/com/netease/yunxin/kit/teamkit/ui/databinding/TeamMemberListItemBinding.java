/*
 * Ties each child view of the team member list row layout to a typed public field, so callers
 * reach the avatar, the selection radio button, the name texts, the identify and remove labels and
 * the online status view without repeated lookups. The inflate methods build the view tree and
 * hand its root to bind. bind finds every required child and either returns a filled binding or
 * throws, naming the first id it could not find. Once built, an instance never changes.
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

/**
 * Holds the root and nine child views; every field is final and non-null and is set once by the
 * private constructor, which only bind calls after all lookups succeed.
 */
public final class TeamMemberListItemBinding implements ViewBinding {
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

  @NonNull
  public final View userOnlineStatus;

  private TeamMemberListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView cavUserIcon, @NonNull FrameLayout selectLayout,
      @NonNull AppCompatRadioButton selectorCb, @NonNull TextView tvIdentify,
      @NonNull TextView tvRemove, @NonNull HitHighlightTextView tvUserName,
      @NonNull HitHighlightTextView tvUserNameSub, @NonNull LinearLayout userNameLayout,
      @NonNull View userOnlineStatus) {
    this.rootView = rootView;
    this.cavUserIcon = cavUserIcon;
    this.selectLayout = selectLayout;
    this.selectorCb = selectorCb;
    this.tvIdentify = tvIdentify;
    this.tvRemove = tvRemove;
    this.tvUserName = tvUserName;
    this.tvUserNameSub = tvUserNameSub;
    this.userNameLayout = userNameLayout;
    this.userOnlineStatus = userOnlineStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the inflated layout, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.team_member_list_item, parent, false);
    if (attachToParent) {
      // Adding the view here keeps the inflated root, not the parent, as the view handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamMemberListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that was not found.
    int id;
    missingId: {
      // Order decides the message: if both cavUserIcon and tvRemove were absent, the exception
      // names cavUserIcon, because the search stops at the first miss.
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

      id = R.id.userOnlineStatus;
      View userOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (userOnlineStatus == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new TeamMemberListItemBinding((ConstraintLayout) rootView, cavUserIcon, selectLayout,
          selectorCb, tvIdentify, tvRemove, tvUserName, tvUserNameSub, userNameLayout,
          userOnlineStatus);
    }
    // Converts the numeric id into its full resource name, in the form package:type/entry, so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
