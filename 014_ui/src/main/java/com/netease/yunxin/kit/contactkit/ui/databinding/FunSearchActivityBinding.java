/*
 * Binds the search screen under a ConstraintLayout root: a search field, a clear image, a back
 * item, a RecyclerView for the results, and an empty-state group with its image. Every path goes
 * through bind, which finds all six children before it calls the private constructor. If even one
 * view is missing, the result is an exception naming that view, never a binding with gaps.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class FunSearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final EditText etSearch;

  /**
   * Held as a TextView, not an ImageView, despite its name; bind looks it up as a TextView, so
   * only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView ivBack;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView searchRv;

  private FunSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyLl, @NonNull EditText etSearch, @NonNull TextView ivBack,
      @NonNull ImageView ivClear, @NonNull ImageView ivEmpty, @NonNull RecyclerView searchRv) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivEmpty = ivEmpty;
    this.searchRv = searchRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent contributes only layout parameters.
    // Attaching is done explicitly below and needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fun_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunSearchActivityBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in a fixed order: empty_ll, etSearch, iv_back, ivClear, ivEmpty, searchRv.
    // id is updated before each one, so when a lookup breaks out of this block, id names the view
    // that failed. For example, if only ivClear is missing, the first three lookups succeed, and
    // the error reports ivClear.
    missingId: {
      id = R.id.empty_ll;
      LinearLayout emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_back;
      TextView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.searchRv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if bind was handed a root of
      // another type.
      return new FunSearchActivityBinding((ConstraintLayout) rootView, emptyLl, etSearch, ivBack,
          ivClear, ivEmpty, searchRv);
    }
    // Builds the error text from the resource name of the id that was last assigned, which is the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
