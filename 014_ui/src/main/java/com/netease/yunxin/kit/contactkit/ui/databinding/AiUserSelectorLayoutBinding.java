/*
 * Binds the ai_user_selector_layout, whose LinearLayout root contains a RecyclerView list and two
 * empty-state groups, each a LinearLayout with a TextView. Both inflate overloads end in bind,
 * which fetches the five children by id one after another. It either builds the binding from all
 * of them or throws a NullPointerException naming the first id it could not find. The ids are the
 * same R.id constants used by AiFriendSelectorLayoutBinding; here they resolve against this
 * layout's own tree.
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

public final class AiUserSelectorLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout emptyLayout;

  @NonNull public final TextView emptyTv;

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final LinearLayout searchEmpty;

  @NonNull public final TextView tvNoResult;

  private AiUserSelectorLayoutBinding(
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
  public static AiUserSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiUserSelectorLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params at inflation. Attaching happens only through
    // addView below, so a true flag with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.ai_user_selector_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiUserSelectorLayoutBinding bind(@NonNull View rootView) {
    // A missing required view leaves the block and reports the last looked-up id.
    int id;
    missingId:
    {
      // Lookups run top to bottom and stop at the first null, so with emptyLayout and searchEmpty
      // both missing, the message names empty_layout.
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

      // The root is cast last; a root of another type throws ClassCastException rather than the
      // missing-view error.
      return new AiUserSelectorLayoutBinding(
          (LinearLayout) rootView, emptyLayout, emptyTv, recyclerView, searchEmpty, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
