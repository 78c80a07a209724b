/*
 * Binds the conversation activity layout, keeping its LinearLayout root next to its one required
 * child, a FrameLayout container. Both inflate overloads end in bind. Any layout lacking the
 * container therefore fails the same way, with a NullPointerException naming the missing ID.
 */
package com.netease.yunxin.kit.conversationkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.conversationkit.ui.R;

public final class ConversationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout conversationContainer;

  private ConversationActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout conversationContainer) {
    this.rootView = rootView;
    this.conversationContainer = conversationContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller must add the returned root to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation here. The root is added by the explicit addView below, and
    // only when asked. That call needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.conversation_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.conversation_container;
      FrameLayout conversationContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationContainer == null) {
        break missingId;
      }

      return new ConversationActivityBinding((LinearLayout) rootView, conversationContainer);
    }
    // id still holds the ID of the lookup that failed, so its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
