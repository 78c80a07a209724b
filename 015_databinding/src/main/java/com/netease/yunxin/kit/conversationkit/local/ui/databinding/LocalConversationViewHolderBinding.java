/*
 * Holds typed references to the views of one conversation row built from
 * local_conversation_view_holder, so callers reach each child through a field instead of repeated
 * id lookups. Either inflate creates the row and passes it to bind, or bind is called on a row
 * that is already inflated. bind resolves every required child in a fixed order and either returns
 * a fully populated instance or throws. Because the constructor is private and only bind calls it,
 * no field of an existing instance is null.
 */
package com.netease.yunxin.kit.conversationkit.local.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.conversationkit.local.ui.R;

public final class LocalConversationViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView_;

  @NonNull
  public final TextView aitTv;

  @NonNull
  public final FrameLayout avatarLayout;

  @NonNull
  public final ContactAvatarView avatarView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final ImageView muteIv;

  @NonNull
  public final View muteUnreadDot;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View onlineView;

  /**
   * Same object as rootView_ and as getRoot(). bind passes the one cast root view for both
   * parameters, so this field exposes the root under a public name.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView unreadTv;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private LocalConversationViewHolderBinding(@NonNull FrameLayout rootView_, @NonNull TextView aitTv,
      @NonNull FrameLayout avatarLayout, @NonNull ContactAvatarView avatarView,
      @NonNull FrameLayout contentLayout, @NonNull TextView messageTv, @NonNull ImageView muteIv,
      @NonNull View muteUnreadDot, @NonNull TextView nameTv, @NonNull View onlineView,
      @NonNull FrameLayout rootView, @NonNull TextView timeTv, @NonNull TextView unreadTv) {
    this.rootView_ = rootView_;
    this.aitTv = aitTv;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.contentLayout = contentLayout;
    this.messageTv = messageTv;
    this.muteIv = muteIv;
    this.muteUnreadDot = muteUnreadDot;
    this.nameTv = nameTv;
    this.onlineView = onlineView;
    this.rootView = rootView;
    this.timeTv = timeTv;
    this.unreadTv = unreadTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LocalConversationViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the row gets no layout parameters from a container and is not attached.
    // The caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalConversationViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the row. Adding is left to the attachToParent branch.
    View root = inflater.inflate(R.layout.local_conversation_view_holder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException. The one-argument overload always passes false, so it never reaches
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalConversationViewHolderBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.aitTv;
      // findChildViewById searches the children of rootView, not rootView itself, and returns the
      // first match. A null result breaks out to the error path with id still naming this view.
      TextView aitTv = ViewBindings.findChildViewById(rootView, id);
      if (aitTv == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      FrameLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.avatarView;
      ContactAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.messageTv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.muteIv;
      ImageView muteIv = ViewBindings.findChildViewById(rootView, id);
      if (muteIv == null) {
        break missingId;
      }

      id = R.id.muteUnreadDot;
      View muteUnreadDot = ViewBindings.findChildViewById(rootView, id);
      if (muteUnreadDot == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.onlineView;
      View onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      // The root is cast only after the first nine children are found. A root that is not a
      // FrameLayout therefore fails here with ClassCastException, even if timeTv or unreadTv are
      // also absent.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.timeTv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.unreadTv;
      TextView unreadTv = ViewBindings.findChildViewById(rootView, id);
      if (unreadTv == null) {
        break missingId;
      }

      return new LocalConversationViewHolderBinding((FrameLayout) rootView, aitTv, avatarLayout,
          avatarView, contentLayout, messageTv, muteIv, muteUnreadDot, nameTv, onlineView, rootView_,
          timeTv, unreadTv);
    }
    // Reached only through a break, so id is the first view in lookup order that was missing.
    // getResourceName turns the integer into its readable package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
