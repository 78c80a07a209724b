/*
 * Binds forward_conversation_selector_layout: a LinearLayout root holding a RecyclerView, an
 * empty_layout block with its empty_tv text and a search_empty block with its tv_no_result text.
 * The inflate overloads produce a detached root, optionally add it to a parent, and delegate to
 * bind. bind finds all five children by id and only then builds the binding, whose references are
 * final and stay fixed for its lifetime.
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

public final class ForwardConversationSelectorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchEmpty;

  @NonNull
  public final TextView tvNoResult;

  private ForwardConversationSelectorLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTv,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchEmpty,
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
  public static ForwardConversationSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardConversationSelectorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off keeps the returned view as the layout root, which bind then
    // searches and casts to LinearLayout.
    View root = inflater.inflate(R.layout.forward_conversation_selector_layout, parent, false);
    // Attaching needs a non-null parent; with a null parent and attachToParent true this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardConversationSelectorLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block to the shared throw below, with id still
    // holding the missing view's id.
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

      // Reached only after all five views were found; the root cast can still throw
      // ClassCastException if the inflated root is not a LinearLayout.
      return new ForwardConversationSelectorLayoutBinding((LinearLayout) rootView, emptyLayout,
          emptyTv, recyclerView, searchEmpty, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Ids are checked in the order empty_layout, empty_tv, recyclerView, search_empty,
    // tv_no_result, and only the first missing one is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
