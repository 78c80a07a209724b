/*
 * Binds the views of the chat_base_forward_view_holder layout to typed fields. inflate builds the
 * layout and hands its root to bind, which looks up each required child by id and builds the
 * holder, or throws naming the first id it cannot find. The root itself also serves as baseRoot,
 * so that field and the private rootView point at the same ConstraintLayout.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.ui.widgets.LongClickableFrameLayout;

public final class ChatBaseForwardViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseRoot;

  @NonNull
  public final LongClickableFrameLayout messageContainer;

  @NonNull
  public final LongClickableFrameLayout msgBgLayout;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ContactAvatarView userAvatar;

  @NonNull
  public final TextView username;

  private ChatBaseForwardViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseRoot, @NonNull LongClickableFrameLayout messageContainer,
      @NonNull LongClickableFrameLayout msgBgLayout, @NonNull TextView tvTime,
      @NonNull ContactAvatarView userAvatar, @NonNull TextView username) {
    this.rootView = rootView;
    this.baseRoot = baseRoot;
    this.messageContainer = messageContainer;
    this.msgBgLayout = msgBgLayout;
    this.tvTime = tvTime;
    this.userAvatar = userAvatar;
    this.username = username;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBaseForwardViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBaseForwardViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root rather than the
    // parent; the parent only supplies LayoutParams, and attaching, when asked, is done by addView
    // so bind gets the right view.
    View root = inflater.inflate(R.layout.chat_base_forward_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBaseForwardViewHolderBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root is cast directly, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any id is checked.
      ConstraintLayout baseRoot = (ConstraintLayout) rootView;

      id = R.id.messageContainer;
      // findChildViewById searches the whole subtree under rootView, so these views may sit at any
      // depth; ids are checked in a fixed order and only the first missing one is reported.
      LongClickableFrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.msgBgLayout;
      LongClickableFrameLayout msgBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgBgLayout == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      ContactAvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new ChatBaseForwardViewHolderBinding((ConstraintLayout) rootView, baseRoot,
          messageContainer, msgBgLayout, tvTime, userAvatar, username);
    }
    // id still holds the failed lookup's id; getResourceName turns it into the full package, type
    // and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
