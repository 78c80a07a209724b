/*
 * Binds one cell of the server list: inflate expands q_chat_fragment_server_list_item and passes
 * the root to bind. bind resolves the avatar view and two image views by id, then wraps them with
 * the root in an immutable holder. Both inflate forms funnel into bind, so a missing id fails the
 * same way whether the tree was inflated here or elsewhere.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatFragmentServerListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ContactAvatarView is the shared avatar widget from the common UI package; bind only checks
   * that a view with this id exists and has this type.
   */
  @NonNull
  public final ContactAvatarView cavIcon;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivMsgTip;

  private QChatFragmentServerListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView cavIcon, @NonNull ImageView ivFocus,
      @NonNull ImageView ivMsgTip) {
    this.rootView = rootView;
    this.cavIcon = cavIcon;
    this.ivFocus = ivFocus;
    this.ivMsgTip = ivMsgTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatFragmentServerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatFragmentServerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching, when requested, goes through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.q_chat_fragment_server_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatFragmentServerListItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cavIcon;
      // The found view is assigned to ContactAvatarView, so a view with this id of another class
      // throws ClassCastException instead of taking the missing-id path.
      ContactAvatarView cavIcon = ViewBindings.findChildViewById(rootView, id);
      if (cavIcon == null) {
        break missingId;
      }

      id = R.id.ivFocus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.ivMsgTip;
      ImageView ivMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgTip == null) {
        break missingId;
      }

      // The cast assumes the cell's root is a ConstraintLayout.
      return new QChatFragmentServerListItemBinding((ConstraintLayout) rootView, cavIcon, ivFocus,
          ivMsgTip);
    }
    // id is whichever of cavIcon, ivFocus or ivMsgTip failed first, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
