/*
 * Binds the empty view holder layout, a ConstraintLayout root with a single TextView. Because
 * there is only one required child, bind checks it directly instead of using the labeled block the
 * other bindings use, and throws if it is absent.
 */
package com.netease.yunxin.kit.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.R;

public final class EmptyViewHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emptyTextView;

  private EmptyViewHolderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emptyTextView) {
    this.rootView = rootView;
    this.emptyTextView = emptyTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add the returned root wherever it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyViewHolderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adds the root manually after a non-attaching inflate; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.empty_view_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyViewHolderLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.empty_text_view;
    TextView emptyTextView = ViewBindings.findChildViewById(rootView, id);
    // If the text view is absent, the exception names empty_text_view's resource and no binding is
    // created.
    if (emptyTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a ConstraintLayout, or this cast throws ClassCastException after the child
    // was found.
    return new EmptyViewHolderLayoutBinding((ConstraintLayout) rootView, emptyTextView);
  }
}
