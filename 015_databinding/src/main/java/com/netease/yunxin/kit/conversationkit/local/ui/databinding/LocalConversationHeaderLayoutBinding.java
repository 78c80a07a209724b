/*
 * Binds the local_conversation_header_layout, a ConstraintLayout holding a divider view and a
 * horizontal RecyclerView, so list code can reach both without its own lookups.
 */
package com.netease.yunxin.kit.conversationkit.local.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.conversationkit.local.ui.R;

public final class LocalConversationHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View horizontalLine;

  @NonNull
  public final RecyclerView horizontalRecyclerView;

  private LocalConversationHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalLine, @NonNull RecyclerView horizontalRecyclerView) {
    this.rootView = rootView;
    this.horizontalLine = horizontalLine;
    this.horizontalRecyclerView = horizontalRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalConversationHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalConversationHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps attaching out of the inflater; parent only lends layout params, and
    // addView below attaches when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.local_conversation_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalConversationHeaderLayoutBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The divider is checked before the RecyclerView, so if both are missing the error names
      // horizontalLine.
      id = R.id.horizontalLine;
      View horizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (horizontalLine == null) {
        break missingId;
      }

      id = R.id.horizontalRecyclerView;
      RecyclerView horizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalRecyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type fails this cast after both
      // children were found.
      return new LocalConversationHeaderLayoutBinding((ConstraintLayout) rootView, horizontalLine,
          horizontalRecyclerView);
    }
    // Converts the numeric id to its package:type/entry name so the exception says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
