/*
 * Wraps the team_setting_user_item layout, whose only view is a ContactAvatarView that serves both
 * as the root and as the cavUserIcon field. bind therefore needs no id lookup and only checks and
 * casts the view it receives.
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
  @NonNull
  private final ContactAvatarView rootView;

  @NonNull
  public final ContactAvatarView cavUserIcon;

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
    View root = inflater.inflate(R.layout.team_setting_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamSettingUserItemBinding bind(@NonNull View rootView) {
    // The explicit check makes a null argument fail at once with a NullPointerException naming
    // rootView, because the annotation alone does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the layout's root is not a ContactAvatarView, this cast throws ClassCastException.
    // rootView and cavUserIcon end up as the same object.
    ContactAvatarView cavUserIcon = (ContactAvatarView) rootView;

    return new TeamSettingUserItemBinding((ContactAvatarView) rootView, cavUserIcon);
  }
}
