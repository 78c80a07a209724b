/*
 * Turns the fun_robot_edit_name_layout layout, whose root is a LinearLayout, into an object with
 * typed fields. The required views are an EditText, a clear ImageView, a BackTitleBar and two
 * TextViews. inflate builds the tree and passes its root to bind. bind checks five ids in order
 * and then calls the private constructor. A binding is only returned when every view exists;
 * otherwise bind throws and names the first id that was not found.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunRobotEditNameLayoutBinding implements ViewBinding {
  /**
   * getRoot returns this root; the child views are exposed through the public final fields below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final BackTitleBar title;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSave;

  private FunRobotEditNameLayoutBinding(@NonNull final LinearLayout rootView,
      @NonNull final EditText etName, @NonNull final ImageView ivClear,
      @NonNull final BackTitleBar title, @NonNull final TextView tvCount,
      @NonNull final TextView tvSave) {
    this.rootView = rootView;
    this.etName = etName;
    this.ivClear = ivClear;
    this.title = title;
    this.tvCount = tvCount;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunRobotEditNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunRobotEditNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, because attachToRoot is false; only the explicit
    // addView that follows attaches it, and only when the caller asks.
    View root = inflater.inflate(R.layout.fun_robot_edit_name_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunRobotEditNameLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The order et_name, iv_clear, title, tv_count, tv_save fixes which id is reported, e.g.
      // tv_count when only tv_count and tv_save are missing.
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.title;
      BackTitleBar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups succeed, so a root of
      // another type throws ClassCastException.
      return new FunRobotEditNameLayoutBinding((LinearLayout) rootView, etName, ivClear, title,
          tvCount, tvSave);
    }
    // id holds the lookup that returned null, and getResourceName resolves it to its full name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
