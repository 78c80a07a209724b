/*
 * Wraps the inflated user_info_activity_layout, exposing its contact info view and back title bar
 * under a LinearLayout root. Both inflate overloads end in bind, which looks up the children in a
 * fixed order and throws on the first one it cannot find.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;
import com.netease.yunxin.kit.contactkit.ui.view.ContactInfoView;

public final class UserInfoActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContactInfoView contactUser;

  @NonNull
  public final BackTitleBar title;

  private UserInfoActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ContactInfoView contactUser, @NonNull BackTitleBar title) {
    this.rootView = rootView;
    this.contactUser = contactUser;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout parameters without adding the view
    // twice. addView below does the attaching, so a null parent with attachToParent true would
    // throw.
    View root = inflater.inflate(R.layout.user_info_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to the last ID tried, so the exception names the first view that is
    // missing.
    missingId: {
      id = R.id.contact_user;
      ContactInfoView contactUser = ViewBindings.findChildViewById(rootView, id);
      if (contactUser == null) {
        break missingId;
      }

      // Reached only once contact_user was found, so if both views are absent the error reports
      // contact_user.
      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UserInfoActivityLayoutBinding((LinearLayout) rootView, contactUser, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
