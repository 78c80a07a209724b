/*
 * Binds the bottom choice dialog layout: a LinearLayout root holding a LinearLayout for actions
 * and a cancel TextView. Both inflate overloads hand the root to bind, which requires both
 * children before it returns a binding.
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

public final class BottomChoiceDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final TextView tvCancel;

  private BottomChoiceDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionContainer, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.actionContainer = actionContainer;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomChoiceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomChoiceDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root by hand, so attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.bottom_choice_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomChoiceDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // action_container is looked up first, so when both children are absent the exception names
    // action_container, not tvCancel.
    missingId: {
      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after both children were
      // found.
      return new BottomChoiceDialogLayoutBinding((LinearLayout) rootView, actionContainer,
          tvCancel);
    }
    // Reached only through a break, with id still holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
