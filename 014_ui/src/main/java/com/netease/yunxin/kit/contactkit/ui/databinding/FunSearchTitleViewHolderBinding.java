/*
 * Binds a section-title row of the search results, made of a title text and a divider view under a
 * ConstraintLayout root. inflate creates the row and passes it to bind, which requires both
 * children before it builds the binding. If either child is missing, bind throws instead of
 * returning.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunSearchTitleViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so only generic View operations such as visibility changes are available
   * on it without a cast.
   */
  @NonNull
  public final View titleDivide;

  @NonNull
  public final TextView tvTitle;

  private FunSearchTitleViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View titleDivide, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.titleDivide = titleDivide;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunSearchTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunSearchTitleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false; adding the row to parent happens below, only on
    // request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fun_search_title_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunSearchTitleViewHolderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block on a miss leaves id naming
    // titleDivide or tv_title, whichever was checked first and not found.
    missingId: {
      id = R.id.titleDivide;
      View titleDivide = ViewBindings.findChildViewById(rootView, id);
      if (titleDivide == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when both children exist; the root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new FunSearchTitleViewHolderBinding((ConstraintLayout) rootView, titleDivide, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
