/*
 * Wraps the q_chat_role_list_activity_layout view tree in an object whose final fields point at
 * its role-list views, so callers reach them without repeated lookups. Both inflate overloads
 * build the tree and pass it to bind. bind finds seven required child views by id in a fixed order
 * and fails fast if any is absent. The fields are set once in the private constructor and never
 * change afterwards.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.qchatkit.ui.R;

/** 身份组 */
public final class QChatRoleListActivityLayoutBinding implements ViewBinding {
  /**
   * Kept private, so callers reach the top LinearLayout only through getRoot.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView avatar;

  @NonNull public final ConstraintLayout clEveryone;

  @NonNull public final RelativeLayout rlyRoleTitle;

  @NonNull public final RecyclerView rvRoles;

  @NonNull public final BackTitleBar title;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvSort;

  private QChatRoleListActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatar, @NonNull ConstraintLayout clEveryone,
      @NonNull RelativeLayout rlyRoleTitle, @NonNull RecyclerView rvRoles,
      @NonNull BackTitleBar title, @NonNull TextView tvName, @NonNull TextView tvSort) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clEveryone = clEveryone;
    this.rlyRoleTitle = rlyRoleTitle;
    this.rvRoles = rvRoles;
    this.title = title;
    this.tvName = tvName;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatRoleListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false leaves the top view unattached, and no parent container supplies
    // its layout parameters.
    return inflate(inflater, null  /* root */, false);
  }

  @NonNull
  public static QChatRoleListActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent only
    // supplies layout parameters and the view is added by hand below. A true attachToParent
    // therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.q_chat_role_list_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatRoleListActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the id just searched. If cl_everyone is
    // absent, id stays R.id.cl_everyone, the message names it, and the later lookups never run.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_everyone;
      ConstraintLayout clEveryone = ViewBindings.findChildViewById(rootView, id);
      if (clEveryone == null) {
        break missingId;
      }

      id = R.id.rly_role_title;
      RelativeLayout rlyRoleTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlyRoleTitle == null) {
        break missingId;
      }

      id = R.id.rv_roles;
      RecyclerView rvRoles = ViewBindings.findChildViewById(rootView, id);
      if (rvRoles == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sort;
      TextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast throws ClassCastException unless
      // rootView is a LinearLayout.
      return new QChatRoleListActivityLayoutBinding((LinearLayout) rootView, avatar, clEveryone,
          rlyRoleTitle, rvRoles, title, tvName, tvSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
