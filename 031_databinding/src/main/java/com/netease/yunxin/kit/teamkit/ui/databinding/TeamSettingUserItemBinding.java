/*
 * Binds the layout for one member entry, whose root element is itself a ContactAvatarView. There
 * is no child lookup: bind casts the root and exposes it both as getRoot() and as cavUserIcon.
 * inflate follows the same path as the settings screen binding, from layout inflation through
 * optional attachment to bind.
 */
package com.netease.yunxin.kit.teamkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.teamkit.ui.R;

public final class TeamSettingUserItemBinding implements ViewBinding {
  @NonNull private final ContactAvatarView rootView;

  /**
   * Refers to the same instance as rootView, so changes made through either reference affect the
   * one avatar view.
   */
  @NonNull public final ContactAvatarView cavUserIcon;

  private TeamSettingUserItemBinding(@NonNull ContactAvatarView rootView,
      @NonNull ContactAvatarView cavUserIcon) {
    this.rootView = rootView;
    this.cavUserIcon = cavUserIcon;
  }

  @Override
  @NonNull
  public ContactAvatarView getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamSettingUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamSettingUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment to parent is done by hand after inflation; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.team_setting_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamSettingUserItemBinding bind(@NonNull View rootView) {
    // A null rootView is rejected with a NullPointerException whose message is just the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A plain cast stands in for an ID search, so a layout whose root is not a ContactAvatarView
    // fails here with a ClassCastException.
    ContactAvatarView cavUserIcon = (ContactAvatarView) rootView;

    return new TeamSettingUserItemBinding((ContactAvatarView) rootView, cavUserIcon);
  }
}
