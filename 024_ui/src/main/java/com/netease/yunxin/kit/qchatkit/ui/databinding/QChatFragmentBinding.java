/*
 * Binds the main chat screen layout, exposing the server list, the container for the channel
 * panel, the add-server button and the no-server tip views with their Group. inflate expands
 * q_chat_fragment and defers to bind, which checks six ids in field order. bind stops at the first
 * absent id by breaking out of a labeled block with that id kept. The object holds nothing beyond
 * these final references, so an instance stays valid for as long as the inflated tree it was built
 * from.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public final class QChatFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group changes the visibility of the views it references together, so the
   * no-server tip is shown or hidden through this one field.
   */
  @NonNull
  public final Group groupNoServerTip;

  @NonNull
  public final ImageView ivAddServer;

  @NonNull
  public final ImageView ivNoServerTip;

  /**
   * Typed as FrameLayout despite the ry prefix; it is a container slot, not a list.
   */
  @NonNull
  public final FrameLayout ryChannelFragment;

  @NonNull
  public final RecyclerView ryServerList;

  @NonNull
  public final TextView tvNoServerTip;

  private QChatFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupNoServerTip, @NonNull ImageView ivAddServer,
      @NonNull ImageView ivNoServerTip, @NonNull FrameLayout ryChannelFragment,
      @NonNull RecyclerView ryServerList, @NonNull TextView tvNoServerTip) {
    this.rootView = rootView;
    this.groupNoServerTip = groupNoServerTip;
    this.ivAddServer = ivAddServer;
    this.ivNoServerTip = ivNoServerTip;
    this.ryChannelFragment = ryChannelFragment;
    this.ryServerList = ryServerList;
    this.tvNoServerTip = tvNoServerTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller is responsible for adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout parameters here; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.q_chat_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatFragmentBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if both groupNoServerTip and
      // ryServerList are absent, only groupNoServerTip is named.
      id = R.id.groupNoServerTip;
      Group groupNoServerTip = ViewBindings.findChildViewById(rootView, id);
      if (groupNoServerTip == null) {
        break missingId;
      }

      id = R.id.ivAddServer;
      ImageView ivAddServer = ViewBindings.findChildViewById(rootView, id);
      if (ivAddServer == null) {
        break missingId;
      }

      id = R.id.ivNoServerTip;
      ImageView ivNoServerTip = ViewBindings.findChildViewById(rootView, id);
      if (ivNoServerTip == null) {
        break missingId;
      }

      id = R.id.ryChannelFragment;
      FrameLayout ryChannelFragment = ViewBindings.findChildViewById(rootView, id);
      if (ryChannelFragment == null) {
        break missingId;
      }

      id = R.id.ryServerList;
      RecyclerView ryServerList = ViewBindings.findChildViewById(rootView, id);
      if (ryServerList == null) {
        break missingId;
      }

      id = R.id.tvNoServerTip;
      TextView tvNoServerTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoServerTip == null) {
        break missingId;
      }

      // Every field is non-null here; the ConstraintLayout cast assumes the layout's root type.
      return new QChatFragmentBinding((ConstraintLayout) rootView, groupNoServerTip, ivAddServer,
          ivNoServerTip, ryChannelFragment, ryServerList, tvNoServerTip);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
