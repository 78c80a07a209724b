/*
 * Wraps the views of the bottom_header_choice_dialog_layout layout in typed fields. Either inflate
 * overload builds the view tree and passes it to bind, which looks up each required child by id.
 * It returns a binding holding all of them, or throws naming the first id it could not find.
 */
package com.netease.yunxin.kit.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.R;

public final class BottomHeaderChoiceDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts it to LinearLayout, so a root of any
   * other type fails with a ClassCastException.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout actionContainer;

  @NonNull public final LinearLayout dialogContainer;

  @NonNull public final TextView tvCancel;

  @NonNull public final TextView tvTitle;

  private BottomHeaderChoiceDialogLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer,
      @NonNull LinearLayout dialogContainer,
      @NonNull TextView tvCancel,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.dialogContainer = dialogContainer;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomHeaderChoiceDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and the caller must add it to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomHeaderChoiceDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout parameters, and addView below
    // does the attaching, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_header_choice_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomHeaderChoiceDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name after the break.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the message names
      // action_container first, then dialog_container, tvCancel and tvTitle.
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new BottomHeaderChoiceDialogLayoutBinding((LinearLayout) rootView, actionContainer,
          dialogContainer, tvCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
