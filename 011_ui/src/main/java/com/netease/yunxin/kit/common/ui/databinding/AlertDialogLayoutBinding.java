/*
 * Wraps the alert dialog layout so callers get its title, content and positive-action text views
 * and the bottom divider as typed fields, without repeated findViewById calls. Both inflate
 * overloads end in bind, and bind can also be given a root inflated elsewhere. bind looks up all
 * four children before it builds an instance, so a binding never exists with a view missing.
 */
package com.netease.yunxin.kit.common.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.R;

public final class AlertDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final TextView tvDialogContent;

  @NonNull
  public final TextView tvDialogPositive;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has returned a
   * non-null view.
   */
  private AlertDialogLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View lineBottom,
      @NonNull TextView tvDialogContent, @NonNull TextView tvDialogPositive,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.tvDialogContent = tvDialogContent;
    this.tvDialogPositive = tvDialogPositive;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout parameters; the root is
    // then added by hand, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.alert_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this labeled block leaves id on the first
    // view not found. For example, if line_bottom resolves but tv_dialog_content does not, the
    // later lookups are skipped and the message names tv_dialog_content.
    missingId: {
      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.tv_dialog_content;
      TextView tvDialogContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContent == null) {
        break missingId;
      }

      id = R.id.tv_dialog_positive;
      TextView tvDialogPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogPositive == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The root must really be a RelativeLayout, or this cast throws ClassCastException even when
      // all four children were found.
      return new AlertDialogLayoutBinding((RelativeLayout) rootView, lineBottom, tvDialogContent,
          tvDialogPositive, tvDialogTitle);
    }
    // Reached only by a break; the numeric id is turned into its resource name so the exception
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
