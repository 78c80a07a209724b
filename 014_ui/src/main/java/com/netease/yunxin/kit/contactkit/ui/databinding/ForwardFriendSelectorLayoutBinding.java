/*
 * Wraps the forward_friend_selector_layout layout in typed fields so callers can reach its list,
 * its empty-state block and its no-search-result block without their own lookups. The root of this
 * layout is a LinearLayout. inflate creates the view tree and passes its root to bind, or a caller
 * can use bind on a root inflated elsewhere. bind looks up every child by id in a fixed order and
 * builds the object only when all five are found. Every field is final, so the view references
 * never change for the life of the binding.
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

public final class ForwardFriendSelectorLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's top element
   * must be one.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout emptyLayout;

  @NonNull public final TextView emptyTv;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final LinearLayout searchEmpty;

  @NonNull public final TextView tvNoResult;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found.
   */
  private ForwardFriendSelectorLayoutBinding(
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
  public static ForwardFriendSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the layout with no parent and leaves it detached. The caller must add getRoot to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardFriendSelectorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root
    // rather than the parent, which is what bind expects. The parent, if given, only supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.forward_friend_selector_layout, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardFriendSelectorLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Each lookup stores its id in id before searching. A break therefore leaves id holding the
    // first child that was not found.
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

      // This is reached only when all five children exist. The root cast throws ClassCastException
      // if the layout's root is not a LinearLayout.
      return new ForwardFriendSelectorLayoutBinding(
          (LinearLayout) rootView, emptyLayout, emptyTv, recyclerView, searchEmpty, tvNoResult);
    }
    // Converts the failing integer id into its resource name, so a missing tv_no_result is
    // reported by that name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
