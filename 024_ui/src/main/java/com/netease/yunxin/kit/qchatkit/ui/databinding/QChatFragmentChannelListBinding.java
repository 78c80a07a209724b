/*
 * Binds the channel-list panel layout: the title texts, add and more buttons, a divider, the
 * channel RecyclerView, empty-state views and an embedded network error view. inflate expands
 * q_chat_fragment_channel_list and calls bind, which checks eleven ids in field order and throws
 * naming the first absent one. The networkTip id points to an included layout. bind finds its root
 * as a plain View and passes it to QChatViewNetworkErrorBinding.bind, then stores that nested
 * binding instead of the view. All references are final and set once in the private constructor,
 * so they always match the tree that bind walked.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatFragmentChannelListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so only View-level properties are reachable through this field.
   */
  @NonNull
  public final View divide;

  /**
   * Together with groupNoChannelTip, lets callers switch between the channel info block and the
   * empty tip by changing the visibility of one reference each.
   */
  @NonNull
  public final Group groupChannelInfo;

  @NonNull
  public final Group groupNoChannelTip;

  @NonNull
  public final ImageView ivAddChannel;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNoChannelTip;

  /**
   * A nested binding, not a view; reach the included layout's root and children through this
   * object.
   */
  @NonNull
  public final QChatViewNetworkErrorBinding networkTip;

  @NonNull
  public final RecyclerView ryChannelList;

  @NonNull
  public final TextView tvNoChannelTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleTip;

  private QChatFragmentChannelListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divide, @NonNull Group groupChannelInfo, @NonNull Group groupNoChannelTip,
      @NonNull ImageView ivAddChannel, @NonNull ImageView ivMore,
      @NonNull ImageView ivNoChannelTip, @NonNull QChatViewNetworkErrorBinding networkTip,
      @NonNull RecyclerView ryChannelList, @NonNull TextView tvNoChannelTip,
      @NonNull TextView tvTitle, @NonNull TextView tvTitleTip) {
    this.rootView = rootView;
    this.divide = divide;
    this.groupChannelInfo = groupChannelInfo;
    this.groupNoChannelTip = groupNoChannelTip;
    this.ivAddChannel = ivAddChannel;
    this.ivMore = ivMore;
    this.ivNoChannelTip = ivNoChannelTip;
    this.networkTip = networkTip;
    this.ryChannelList = ryChannelList;
    this.tvNoChannelTip = tvNoChannelTip;
    this.tvTitle = tvTitle;
    this.tvTitleTip = tvTitleTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatFragmentChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, for callers whose container adds the view itself later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatFragmentChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; a parent with false leaves the
    // root unattached but with layout parameters built for that parent.
    View root = inflater.inflate(R.layout.q_chat_fragment_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatFragmentChannelListBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, so the first absent id in this sequence is
      // the one reported.
      id = R.id.divide;
      View divide = ViewBindings.findChildViewById(rootView, id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.groupChannelInfo;
      Group groupChannelInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupChannelInfo == null) {
        break missingId;
      }

      id = R.id.groupNoChannelTip;
      Group groupNoChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (groupNoChannelTip == null) {
        break missingId;
      }

      id = R.id.ivAddChannel;
      ImageView ivAddChannel = ViewBindings.findChildViewById(rootView, id);
      if (ivAddChannel == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNoChannelTip;
      ImageView ivNoChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoChannelTip == null) {
        break missingId;
      }

      id = R.id.networkTip;
      // Found as a bare View because the nested class binds the included layout; if networkTip
      // itself is absent, the error names networkTip.
      View networkTip = ViewBindings.findChildViewById(rootView, id);
      if (networkTip == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested bind happens even when a later id
      // such as ryChannelList turns out to be missing.
      QChatViewNetworkErrorBinding binding_networkTip = QChatViewNetworkErrorBinding.bind(networkTip);

      id = R.id.ryChannelList;
      RecyclerView ryChannelList = ViewBindings.findChildViewById(rootView, id);
      if (ryChannelList == null) {
        break missingId;
      }

      id = R.id.tvNoChannelTip;
      TextView tvNoChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoChannelTip == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleTip;
      TextView tvTitleTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTip == null) {
        break missingId;
      }

      // The constructor receives the nested binding in place of the raw networkTip view.
      return new QChatFragmentChannelListBinding((ConstraintLayout) rootView, divide,
          groupChannelInfo, groupNoChannelTip, ivAddChannel, ivMore, ivNoChannelTip,
          binding_networkTip, ryChannelList, tvNoChannelTip, tvTitle, tvTitleTip);
    }
    // Reached only through a break, with id left at the failing lookup; for example, tvTitleTip
    // when every other view exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
