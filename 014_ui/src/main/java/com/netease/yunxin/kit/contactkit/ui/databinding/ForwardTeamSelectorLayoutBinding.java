/*
 * Wraps the forward_team_selector_layout layout in typed fields: a LinearLayout root holding a
 * list, an empty-state block with its text, and a no-search-result block with its text. inflate
 * creates the layout detached and passes its root to bind, or a caller can bind a root it already
 * has. bind looks up the five children in a fixed order and throws, naming the first missing id,
 * unless all of them exist. The fields are final, so the references stay fixed for the binding's
 * lifetime.
 */
package com.netease.yunxin.kit.contactkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.contactkit.ui.R;

public final class ForwardTeamSelectorLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view, so the layout's top element must be a
   * LinearLayout.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout emptyLayout;

  @NonNull public final TextView emptyTv;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final LinearLayout searchEmpty;

  @NonNull public final TextView tvNoResult;

  /**
   * Private, so every instance comes from bind, which has already verified that every argument
   * exists.
   */
  private ForwardTeamSelectorLayoutBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout,
      @NonNull TextView emptyTv,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout searchEmpty,
      @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.recyclerView = recyclerView;
    this.searchEmpty = searchEmpty;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardTeamSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardTeamSelectorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the view handed to bind is the layout's own root even when a
    // parent is given. The parent then only supplies layout parameters.
    View root = inflater.inflate(R.layout.forward_team_selector_layout, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here, so a null parent is not allowed when attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardTeamSelectorLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // id is set before every lookup. A break therefore leaves the id of the first missing child,
    // checked in the order empty_layout, empty_tv, recyclerView, search_empty, tv_no_result.
    missingId: {
      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_empty;
      LinearLayout searchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (searchEmpty == null) {
        break missingId;
      }

      id = R.id.tv_no_result;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // This is reached only when all five children are found. The cast fails with
      // ClassCastException if the root is not a LinearLayout.
      return new ForwardTeamSelectorLayoutBinding(
          (LinearLayout) rootView, emptyLayout, emptyTv, recyclerView, searchEmpty, tvNoResult);
    }
    // Converts the failing id into its resource name, so a missing search_empty is reported by
    // name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
