/*
 * Binds the channel message fragment layout to typed fields: a copy tip card, a network error bar,
 * a message list view and an input area under a ConstraintLayout root. The network bar and the
 * input area are included layouts, so their found views are passed to their own binding classes,
 * and this class holds those nested bindings instead of raw views. bind checks the four children
 * in order and throws a NullPointerException naming the first missing one.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;
import com.netease.yunxin.kit.qchatkit.ui.message.view.QChatMessageListView;

public final class QChatChannelMessageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCopyTip;

  /**
   * Holds the nested binding for the included network error layout, not the included view itself.
   */
  @NonNull
  public final QChatViewNetworkErrorBinding networkTip;

  @NonNull
  public final QChatMessageListView qChatChannelMemberListRecyclerView;

  /**
   * Holds the nested binding for the included input layout; its inner views are reached through
   * it.
   */
  @NonNull
  public final QChatMessageInputLayoutBinding qChatMessageBottomLayout;

  private QChatChannelMessageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCopyTip, @NonNull QChatViewNetworkErrorBinding networkTip,
      @NonNull QChatMessageListView qChatChannelMemberListRecyclerView,
      @NonNull QChatMessageInputLayoutBinding qChatMessageBottomLayout) {
    this.rootView = rootView;
    this.cvCopyTip = cvCopyTip;
    this.networkTip = networkTip;
    this.qChatChannelMemberListRecyclerView = qChatChannelMemberListRecyclerView;
    this.qChatMessageBottomLayout = qChatMessageBottomLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatChannelMessageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatChannelMessageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.q_chat_channel_message_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatChannelMessageFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup names the missing view when one is not found.
    int id;
    missingId: {
      id = R.id.cvCopyTip;
      CardView cvCopyTip = ViewBindings.findChildViewById(rootView, id);
      if (cvCopyTip == null) {
        break missingId;
      }

      id = R.id.networkTip;
      View networkTip = ViewBindings.findChildViewById(rootView, id);
      if (networkTip == null) {
        break missingId;
      }
      // Each nested binding is built only after a null check on its outer view, so its bind is
      // never called with null.
      QChatViewNetworkErrorBinding _networkTip = QChatViewNetworkErrorBinding.bind(networkTip);

      id = R.id.q_chat_channel_member_list_recycler_view;
      QChatMessageListView qChatChannelMemberListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qChatChannelMemberListRecyclerView == null) {
        break missingId;
      }

      id = R.id.q_chat_message_bottom_layout;
      View qChatMessageBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (qChatMessageBottomLayout == null) {
        break missingId;
      }
      // Same pattern as the network tip: the view found under the include id becomes the root of
      // the nested input binding.
      QChatMessageInputLayoutBinding _qChatMessageBottomLayout = QChatMessageInputLayoutBinding.bind(qChatMessageBottomLayout);

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new QChatChannelMessageFragmentBinding((ConstraintLayout) rootView, cvCopyTip,
          _networkTip, qChatChannelMemberListRecyclerView, _qChatMessageBottomLayout);
    }
    // If the input area is the only missing view, id still holds q_chat_message_bottom_layout, and
    // that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
