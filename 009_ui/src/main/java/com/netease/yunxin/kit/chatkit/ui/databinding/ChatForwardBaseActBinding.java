/*
 * Binds the chat_forward_base_act layout, a LinearLayout holding a BackTitleBar and a
 * RecyclerView, to typed fields: inflate creates the layout and passes its root to bind, which
 * finds the two children by id or throws naming the missing one.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

public final class ChatForwardBaseActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout forwardPageRoot;

  @NonNull
  public final BackTitleBar forwardPageTitle;

  @NonNull
  public final RecyclerView messageView;

  private ChatForwardBaseActBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout forwardPageRoot, @NonNull BackTitleBar forwardPageTitle,
      @NonNull RecyclerView messageView) {
    this.rootView = rootView;
    this.forwardPageRoot = forwardPageRoot;
    this.forwardPageTitle = forwardPageTitle;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatForwardBaseActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatForwardBaseActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout is what gets bound; attaching, if
    // requested, happens through addView.
    View root = inflater.inflate(R.layout.chat_forward_base_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatForwardBaseActBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root is both the private rootView and forwardPageRoot, so it must be a LinearLayout or
      // this cast throws ClassCastException.
      LinearLayout forwardPageRoot = (LinearLayout) rootView;

      id = R.id.forwardPageTitle;
      BackTitleBar forwardPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (forwardPageTitle == null) {
        break missingId;
      }

      id = R.id.messageView;
      // The RecyclerView is only bound here; no adapter or layout manager is set, and it shows no
      // items until the caller supplies both.
      RecyclerView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      return new ChatForwardBaseActBinding((LinearLayout) rootView, forwardPageRoot,
          forwardPageTitle, messageView);
    }
    // getResourceName yields the full name for id, for example one ending in id/messageView when
    // the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
