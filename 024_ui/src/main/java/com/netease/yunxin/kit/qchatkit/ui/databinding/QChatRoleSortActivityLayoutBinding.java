/*
 * Binds the q_chat_role_sort_activity_layout tree to its two required children, a RecyclerView and
 * a BackTitleBar, under a LinearLayout root. inflate creates the tree and passes it to bind, which
 * looks up both ids and either returns a fully set object or throws naming the missing id.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.qchatkit.ui.R;

/** 身份组排序 */
public final class QChatRoleSortActivityLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final RecyclerView rvMembers;

  @NonNull public final BackTitleBar title;

  private QChatRoleSortActivityLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvMembers, @NonNull BackTitleBar title) {
    this.rootView = rootView;
    this.rvMembers = rvMembers;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatRoleSortActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null  /* root */, false);
  }

  @NonNull
  public static QChatRoleSortActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the explicit addView rather than by the inflater, so bind always gets
    // the layout's top view and never the parent.
    View root = inflater.inflate(R.layout.q_chat_role_sort_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatRoleSortActivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // rv_members is checked before title, so when both are absent the exception names rv_members.
    missingId: {
      id = R.id.rv_members;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both lookups succeeded here. rootView must be a LinearLayout, or the cast throws
      // ClassCastException.
      return new QChatRoleSortActivityLayoutBinding((LinearLayout) rootView, rvMembers, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
