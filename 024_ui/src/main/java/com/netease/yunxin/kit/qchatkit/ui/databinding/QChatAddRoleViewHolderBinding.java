/*
 * Binds the add-role list item layout to a typed object. The inflate overloads build the view tree
 * and pass it to bind. bind finds the single RoundTextView title and wraps it together with the
 * root FrameLayout. Callers then reach the title through the public field and the whole item
 * through getRoot.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.RoundTextView;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatAddRoleViewHolderBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull public final RoundTextView qChatVhRoleTitleTv;

  private QChatAddRoleViewHolderBinding(
      @NonNull FrameLayout rootView, @NonNull RoundTextView qChatVhRoleTitleTv) {
    this.rootView = rootView;
    this.qChatVhRoleTitleTv = qChatVhRoleTitleTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatAddRoleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatAddRoleViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout params from it. Attaching is done
    // separately below, so when attachToParent is true the parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.q_chat_add_role_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatAddRoleViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId:
    {
      // id is set before the lookup so that, after a break, it still names the view that was
      // missing.
      id = R.id.q_chat_vh_role_title_tv;
      RoundTextView qChatVhRoleTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (qChatVhRoleTitleTv == null) {
        break missingId;
      }

      // The cast runs only after the title is found, so a root that is not a FrameLayout fails
      // with ClassCastException rather than the missing-view error.
      return new QChatAddRoleViewHolderBinding((FrameLayout) rootView, qChatVhRoleTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
