/*
 * Holds the views of one q_chat_role_member_view_holder row: an avatar, a delete icon, a radio
 * button and a name label under a RelativeLayout root. An inflate overload creates the row from
 * the layout resource and bind collects the four children by id. bind throws if any of them is
 * missing, so a returned object always has every field set.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.qchatkit.ui.R;

/**
 * The public fields are final and non-null once bind returns, so callers can use them without
 * checks.
 */
public final class QChatRoleMemberViewHolderBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final ContactAvatarView avatar;

  @NonNull public final ImageView ivDelete;

  @NonNull public final AppCompatRadioButton rbCheck;

  @NonNull public final TextView tvName;

  private QChatRoleMemberViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ContactAvatarView avatar, @NonNull ImageView ivDelete,
      @NonNull AppCompatRadioButton rbCheck, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.ivDelete = ivDelete;
    this.rbCheck = rbCheck;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatRoleMemberViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null  /* root */, false);
  }

  @NonNull
  public static QChatRoleMemberViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the row take the parent's layout parameters. The
    // row joins the parent only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.q_chat_role_member_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatRoleMemberViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on a break it names the first view that was not found,
    // in the order avatar, iv_delete, rb_check, tv_name.
    missingId: {
      id = R.id.avatar;
      ContactAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rb_check;
      AppCompatRadioButton rbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires rootView to be the RelativeLayout at the top of this row layout; any
      // other view type throws ClassCastException.
      return new QChatRoleMemberViewHolderBinding((RelativeLayout) rootView, avatar, ivDelete,
          rbCheck, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
