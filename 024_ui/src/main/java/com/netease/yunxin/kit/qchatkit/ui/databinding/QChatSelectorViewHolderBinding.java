/*
 * Binds the q_chat_selector_view_holder layout, whose only required child is a ContactAvatarView
 * with id avatar. The inflate overloads build the tree and pass its root to bind, which throws a
 * NullPointerException naming the avatar id when that view is absent.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatSelectorViewHolderBinding implements ViewBinding {
  /**
   * rootLayout and the public rootView field hold the same ConstraintLayout, so getRoot() and
   * rootView are one view.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ContactAvatarView avatar;

  @NonNull
  public final ConstraintLayout rootView;

  private QChatSelectorViewHolderBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ContactAvatarView avatar, @NonNull ConstraintLayout rootView) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static QChatSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatSelectorViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true, addView is called on parent, which
    // must then be non-null.
    View root = inflater.inflate(R.layout.q_chat_selector_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatSelectorViewHolderBinding bind(@NonNull View rootView) {
    int id = R.id.avatar;
    ContactAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Both casts are of the same object; a root that is not a ConstraintLayout throws
    // ClassCastException here, after the avatar check has passed.
    ConstraintLayout rootView1 = (ConstraintLayout) rootView;
    return new QChatSelectorViewHolderBinding((ConstraintLayout) rootView, avatar, rootView1);
  }
}
