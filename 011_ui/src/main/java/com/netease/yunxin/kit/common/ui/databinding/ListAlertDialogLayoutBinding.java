/*
 * Binds the list alert dialog layout to typed fields: a RelativeLayout root, a LinearLayout
 * content container and a title TextView. Callers get an instance from inflate, which builds the
 * view tree and then hands it to bind, or call bind directly on a view that is already inflated.
 * bind looks up each child by ID and throws as soon as one is missing.
 */
package com.netease.yunxin.kit.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.R;

public final class ListAlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dialogContentLl;

  @NonNull
  public final TextView tvDialogTitle;

  private ListAlertDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout dialogContentLl, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.dialogContentLl = dialogContentLl;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListAlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attach false lets the root take its layout params from the
    // parent. The attach happens on the next line only when it is asked for.
    View root = inflater.inflate(R.layout.list_alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListAlertDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block, and id still holds that lookup's ID. For
    // example, if the title is absent, id is R.id.tv_dialog_title.
    missingId: {
      id = R.id.dialog_content_ll;
      LinearLayout dialogContentLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentLl == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind expects the layout's root view.
      return new ListAlertDialogLayoutBinding((RelativeLayout) rootView, dialogContentLl,
          tvDialogTitle);
    }
    // The resource name of the missing ID is turned into readable text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
