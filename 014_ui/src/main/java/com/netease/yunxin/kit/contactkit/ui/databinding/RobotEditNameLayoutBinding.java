/*
 * Binds the views of robot_edit_name_layout, a name editor with a back icon, an input field, a
 * clear icon, a counter, a page title and a save text, to final fields. inflate builds the tree
 * and hands it to bind. Unlike the other children, the root ConstraintLayout is taken straight
 * from rootView instead of being searched for. bind either returns a binding with every field set
 * or throws naming the first missing id.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class RobotEditNameLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clyRoot;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPageTitle;

  @NonNull
  public final TextView tvSave;

  /**
   * rootView and clyRoot arrive as the same object, so getRoot and clyRoot give the same view.
   */
  private RobotEditNameLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clyRoot, @NonNull EditText etName, @NonNull ImageView ivBack,
      @NonNull ImageView ivClear, @NonNull TextView tvCount, @NonNull TextView tvPageTitle,
      @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.clyRoot = clyRoot;
    this.etName = etName;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.tvCount = tvCount;
    this.tvPageTitle = tvPageTitle;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RobotEditNameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RobotEditNameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root; attaching, if asked for, is done
    // separately below.
    View root = inflater.inflate(R.layout.robot_edit_name_layout, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RobotEditNameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // clyRoot comes from rootView with no id lookup, so it has no missing check. If rootView is
    // not a ConstraintLayout, the cast throws ClassCastException before any id is set.
    missingId: {
      // The root view itself is the cly_root layout.
      ConstraintLayout clyRoot = (ConstraintLayout) rootView;

      // The id is recorded before each search, so a break leaves the first missing id, starting
      // with et_name, for the message below.
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_page_title;
      TextView tvPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPageTitle == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The second cast on rootView cannot fail, because the same cast already succeeded at the
      // start of the block.
      return new RobotEditNameLayoutBinding((ConstraintLayout) rootView, clyRoot, etName, ivBack,
          ivClear, tvCount, tvPageTitle, tvSave);
    }
    // Reached only by a break; getResourceName converts the stored id into its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
