/*
 * Holds the two views of a q_chat_role_view_holder row, a radio button and a role name label,
 * under a RelativeLayout root. An inflate overload creates the row and bind collects both children
 * by id, throwing if either is absent, so the object is never partly filled.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;

/**
 * Fields are final and set once from bind, so an instance stays tied to the one row view it was
 * built from.
 */
public final class QChatRoleViewHolderBinding implements ViewBinding {
  @NonNull private final RelativeLayout rootView;

  @NonNull public final AppCompatRadioButton rbCheck;

  @NonNull public final TextView tvRoleName;

  private QChatRoleViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton rbCheck, @NonNull TextView tvRoleName) {
    this.rootView = rootView;
    this.rbCheck = rbCheck;
    this.tvRoleName = tvRoleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatRoleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null  /* root */, false);
  }

  @NonNull
  public static QChatRoleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; the row is added to it just when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.q_chat_role_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatRoleViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // If rb_check is missing, the block breaks with id still equal to R.id.rb_check, and
    // tv_role_name is never looked up.
    missingId: {
      id = R.id.rb_check;
      AppCompatRadioButton rbCheck = ViewBindings.findChildViewById(rootView, id);
      if (rbCheck == null) {
        break missingId;
      }

      id = R.id.tv_role_name;
      TextView tvRoleName = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleName == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a RelativeLayout.
      return new QChatRoleViewHolderBinding((RelativeLayout) rootView, rbCheck, tvRoleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
