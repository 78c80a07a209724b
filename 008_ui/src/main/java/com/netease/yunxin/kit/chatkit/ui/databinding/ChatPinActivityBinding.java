/*
 * Holds typed references to the views of the chat_pin_activity layout so callers can reach them
 * without their own ID lookups. Both inflate overloads inflate that layout and hand its root to
 * bind. bind finds nine child views by ID, one after another, and builds the binding only when all
 * of them are present. The constructor is private, so a binding comes only from bind, and each
 * public field holds a view found under the bound root. A missing view ends in a
 * NullPointerException that names its resource.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

public final class ChatPinActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final LinearLayout pinBodyLayout;

  @NonNull
  public final LinearLayout pinEmptyView;

  @NonNull
  public final TextView pinNetworkErrorTv;

  @NonNull
  public final RecyclerView pinRecyclerView;

  @NonNull
  public final View pinSplitLine;

  @NonNull
  public final BackTitleBar pinTitleBar;

  @NonNull
  public final LinearLayout pinTopLayout;

  /**
   * Called only from bind, after every lookup has returned a view; this is what backs the NonNull
   * marks on the fields.
   */
  private ChatPinActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIv,
      @NonNull TextView emptyTv, @NonNull LinearLayout pinBodyLayout,
      @NonNull LinearLayout pinEmptyView, @NonNull TextView pinNetworkErrorTv,
      @NonNull RecyclerView pinRecyclerView, @NonNull View pinSplitLine,
      @NonNull BackTitleBar pinTitleBar, @NonNull LinearLayout pinTopLayout) {
    this.rootView = rootView;
    this.emptyIv = emptyIv;
    this.emptyTv = emptyTv;
    this.pinBodyLayout = pinBodyLayout;
    this.pinEmptyView = pinEmptyView;
    this.pinNetworkErrorTv = pinNetworkErrorTv;
    this.pinRecyclerView = pinRecyclerView;
    this.pinSplitLine = pinSplitLine;
    this.pinTitleBar = pinTitleBar;
    this.pinTopLayout = pinTopLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout parameters are not resolved against any
    // container and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters for that
    // parent without adding the view. Adding is done just below, and only on request.
    View root = inflater.inflate(R.layout.chat_pin_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPinActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.pin_body_layout;
      LinearLayout pinBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinBodyLayout == null) {
        break missingId;
      }

      id = R.id.pin_empty_view;
      LinearLayout pinEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (pinEmptyView == null) {
        break missingId;
      }

      id = R.id.pin_network_error_tv;
      TextView pinNetworkErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (pinNetworkErrorTv == null) {
        break missingId;
      }

      id = R.id.pin_recycler_view;
      RecyclerView pinRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (pinRecyclerView == null) {
        break missingId;
      }

      id = R.id.pin_split_line;
      View pinSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (pinSplitLine == null) {
        break missingId;
      }

      id = R.id.pin_title_bar;
      BackTitleBar pinTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (pinTitleBar == null) {
        break missingId;
      }

      id = R.id.pin_top_layout;
      LinearLayout pinTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinTopLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other type would
      // fail here with a ClassCastException.
      return new ChatPinActivityBinding((LinearLayout) rootView, emptyIv, emptyTv, pinBodyLayout,
          pinEmptyView, pinNetworkErrorTv, pinRecyclerView, pinSplitLine, pinTitleBar, pinTopLayout);
    }
    // id still holds the last ID tried, which is the first one not found. For example, if
    // pin_recycler_view is absent, the five lookups before it succeeded and the message names
    // pin_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
