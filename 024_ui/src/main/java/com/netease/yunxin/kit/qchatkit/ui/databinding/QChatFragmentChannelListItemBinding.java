/*
 * Binds one row of the channel list: inflate expands q_chat_fragment_channel_list_item and hands
 * it to bind. bind looks up the title, flag and unread-count text views and wraps them with the
 * row's root. Each instance refers to exactly one inflated row tree, and binding the same root
 * again yields a new holder over the same views.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatFragmentChannelListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvChannelTitle;

  @NonNull
  public final TextView tvFlag;

  /**
   * A TextView, so the count has to be turned into text before it is set.
   */
  @NonNull
  public final TextView tvUnReadCount;

  private QChatFragmentChannelListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvChannelTitle, @NonNull TextView tvFlag, @NonNull TextView tvUnReadCount) {
    this.rootView = rootView;
    this.tvChannelTitle = tvChannelTitle;
    this.tvFlag = tvFlag;
    this.tvUnReadCount = tvUnReadCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatFragmentChannelListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatFragmentChannelListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a RecyclerView row, pass the list as parent with attachToParent false: layout parameters
    // come from the list, and the list adds the row itself.
    View root = inflater.inflate(R.layout.q_chat_fragment_channel_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatFragmentChannelListItemBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If the layout omits any of the three ids, bind stops at the first absent one in this order
      // and throws with its resource name.
      id = R.id.tvChannelTitle;
      TextView tvChannelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelTitle == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      TextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      id = R.id.tvUnReadCount;
      TextView tvUnReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnReadCount == null) {
        break missingId;
      }

      // The cast assumes the row's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new QChatFragmentChannelListItemBinding((ConstraintLayout) rootView, tvChannelTitle,
          tvFlag, tvUnReadCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
