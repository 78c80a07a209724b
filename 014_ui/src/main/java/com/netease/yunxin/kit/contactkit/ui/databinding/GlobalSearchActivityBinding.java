/*
 * Gives typed access to the views of the global_search_activity layout: a search field with a
 * clear icon, a result list, an empty-state block and a title bar. Either inflate overload builds
 * the view tree and passes it to bind, which finds every required child by id and only then
 * constructs the binding. bind can also wrap a tree that was inflated elsewhere. The instance
 * holds nothing but final view references, so it stays tied to the one tree it was built from.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;
import com.netease.yunxin.kit.contactkit.ui.R;

public final class GlobalSearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyLl;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final BackTitleBar globalTitleBar;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has succeeded;
   * every field is therefore non-null.
   */
  private GlobalSearchActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyLl, @NonNull EditText etSearch,
      @NonNull BackTitleBar globalTitleBar, @NonNull ImageView ivClear,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.emptyLl = emptyLl;
    this.etSearch = etSearch;
    this.globalTitleBar = globalTitleBar;
    this.ivClear = ivClear;
    this.ivEmpty = ivEmpty;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GlobalSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than the parent, which
    // is what bind expects. A non-null parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.global_search_activity, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalSearchActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.empty_ll;
      // The search covers the descendants of rootView, not rootView itself.
      LinearLayout emptyLl = ViewBindings.findChildViewById(rootView, id);
      if (emptyLl == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.global_title_bar;
      BackTitleBar globalTitleBar = (BackTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (globalTitleBar == null) {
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

      id = R.id.rvSearch;
      RecyclerView rvSearch = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, for example when the tree
      // came from another layout.
      return new GlobalSearchActivityBinding((ConstraintLayout) rootView, emptyLl, etSearch,
          globalTitleBar, ivClear, ivEmpty, rvSearch);
    }
    // Reached only through a break; getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
