/*
 * Binds the chat_base_message_view_holder layout, a ConstraintLayout row, to one typed field per
 * child with an id: the selector radio button, the myAvatar/myName and
 * otherUserAvatar/otherUsername pairs, status, sending and read indicators, signal text, time, and
 * the content, top and bottom message slots. inflate creates the layout and passes its root to
 * bind, which resolves all twenty-one children by id in a fixed order and either returns the
 * filled holder or throws on the first id that is absent. baseRoot and the private rootView refer
 * to the same view.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.ui.widgets.LongClickableFrameLayout;
import com.netease.yunxin.kit.common.ui.widgets.RoundPoint;

/**
 * Every public field is final and set once in the private constructor, so a holder can only come
 * from bind and its view references never change afterwards.
 */
public final class ChatBaseMessageViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout baseRoot;

  @NonNull
  public final FrameLayout chatMsgSelectLayout;

  @NonNull
  public final RadioButton chatSelectorCb;

  /**
   * Layer is a ConstraintLayout helper that applies rotation, scale, translation and a shared
   * background across the views it references; the three layers are looked up like ordinary
   * children.
   */
  @NonNull
  public final Layer contentWithAllLayer;

  @NonNull
  public final Layer contentWithBottomLayer;

  @NonNull
  public final Layer contentWithTopLayer;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final LinearLayout llSignal;

  @NonNull
  public final LongClickableFrameLayout messageBottomGroup;

  /**
   * messageContainer, messageTopGroup and messageBottomGroup are LongClickableFrameLayout slots;
   * the binding only exposes them and puts no content into any of them.
   */
  @NonNull
  public final LongClickableFrameLayout messageContainer;

  @NonNull
  public final ProgressBar messageSending;

  @NonNull
  public final FrameLayout messageStatus;

  @NonNull
  public final LongClickableFrameLayout messageTopGroup;

  @NonNull
  public final LongClickableFrameLayout msgBgLayout;

  @NonNull
  public final ContactAvatarView myAvatar;

  @NonNull
  public final TextView myName;

  /**
   * Barrier is a virtual ConstraintLayout helper that sits at the outermost edge of the views it
   * references, so other views can be constrained past the farthest of them.
   */
  @NonNull
  public final Barrier nameBarrier;

  @NonNull
  public final ContactAvatarView otherUserAvatar;

  @NonNull
  public final TextView otherUsername;

  @NonNull
  public final RoundPoint readProcess;

  @NonNull
  public final TextView tvSignal;

  @NonNull
  public final TextView tvTime;

  /**
   * Takes the views in the same order as bind resolves them, with rootView and baseRoot first;
   * both receive the same object.
   */
  private ChatBaseMessageViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout baseRoot, @NonNull FrameLayout chatMsgSelectLayout,
      @NonNull RadioButton chatSelectorCb, @NonNull Layer contentWithAllLayer,
      @NonNull Layer contentWithBottomLayer, @NonNull Layer contentWithTopLayer,
      @NonNull AppCompatImageView ivStatus, @NonNull LinearLayout llSignal,
      @NonNull LongClickableFrameLayout messageBottomGroup,
      @NonNull LongClickableFrameLayout messageContainer, @NonNull ProgressBar messageSending,
      @NonNull FrameLayout messageStatus, @NonNull LongClickableFrameLayout messageTopGroup,
      @NonNull LongClickableFrameLayout msgBgLayout, @NonNull ContactAvatarView myAvatar,
      @NonNull TextView myName, @NonNull Barrier nameBarrier,
      @NonNull ContactAvatarView otherUserAvatar, @NonNull TextView otherUsername,
      @NonNull RoundPoint readProcess, @NonNull TextView tvSignal, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.baseRoot = baseRoot;
    this.chatMsgSelectLayout = chatMsgSelectLayout;
    this.chatSelectorCb = chatSelectorCb;
    this.contentWithAllLayer = contentWithAllLayer;
    this.contentWithBottomLayer = contentWithBottomLayer;
    this.contentWithTopLayer = contentWithTopLayer;
    this.ivStatus = ivStatus;
    this.llSignal = llSignal;
    this.messageBottomGroup = messageBottomGroup;
    this.messageContainer = messageContainer;
    this.messageSending = messageSending;
    this.messageStatus = messageStatus;
    this.messageTopGroup = messageTopGroup;
    this.msgBgLayout = msgBgLayout;
    this.myAvatar = myAvatar;
    this.myName = myName;
    this.nameBarrier = nameBarrier;
    this.otherUserAvatar = otherUserAvatar;
    this.otherUsername = otherUsername;
    this.readProcess = readProcess;
    this.tvSignal = tvSignal;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBaseMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: nothing is attached, and the root's layout_ attributes get no
    // LayoutParams until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBaseMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so inflate returns the layout root
    // itself; the parent is used only to build its LayoutParams, and addView does the attaching so
    // bind never receives the parent.
    View root = inflater.inflate(R.layout.chat_base_message_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBaseMessageViewHolderBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // The root doubles as baseRoot; if it is not a ConstraintLayout this cast throws
      // ClassCastException before any id is checked.
      ConstraintLayout baseRoot = (ConstraintLayout) rootView;

      id = R.id.chatMsgSelectLayout;
      // findChildViewById walks the whole subtree under rootView, so these need not be direct
      // children; the first null lookup ends the block with id still holding that lookup's id.
      FrameLayout chatMsgSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgSelectLayout == null) {
        break missingId;
      }

      id = R.id.chatSelectorCb;
      RadioButton chatSelectorCb = ViewBindings.findChildViewById(rootView, id);
      if (chatSelectorCb == null) {
        break missingId;
      }

      id = R.id.contentWithAllLayer;
      // A Layer helper is itself a View with an id, so it is found by the same lookup as the
      // visible children.
      Layer contentWithAllLayer = ViewBindings.findChildViewById(rootView, id);
      if (contentWithAllLayer == null) {
        break missingId;
      }

      id = R.id.contentWithBottomLayer;
      Layer contentWithBottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (contentWithBottomLayer == null) {
        break missingId;
      }

      id = R.id.contentWithTopLayer;
      Layer contentWithTopLayer = ViewBindings.findChildViewById(rootView, id);
      if (contentWithTopLayer == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llSignal;
      LinearLayout llSignal = ViewBindings.findChildViewById(rootView, id);
      if (llSignal == null) {
        break missingId;
      }

      id = R.id.messageBottomGroup;
      LongClickableFrameLayout messageBottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageBottomGroup == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LongClickableFrameLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.messageSending;
      ProgressBar messageSending = ViewBindings.findChildViewById(rootView, id);
      if (messageSending == null) {
        break missingId;
      }

      id = R.id.messageStatus;
      FrameLayout messageStatus = ViewBindings.findChildViewById(rootView, id);
      if (messageStatus == null) {
        break missingId;
      }

      id = R.id.messageTopGroup;
      LongClickableFrameLayout messageTopGroup = ViewBindings.findChildViewById(rootView, id);
      if (messageTopGroup == null) {
        break missingId;
      }

      id = R.id.msgBgLayout;
      LongClickableFrameLayout msgBgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgBgLayout == null) {
        break missingId;
      }

      id = R.id.myAvatar;
      ContactAvatarView myAvatar = ViewBindings.findChildViewById(rootView, id);
      if (myAvatar == null) {
        break missingId;
      }

      id = R.id.myName;
      TextView myName = ViewBindings.findChildViewById(rootView, id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.nameBarrier;
      // The same goes for the Barrier: it must carry the nameBarrier id in the layout or binding
      // fails, even though it draws nothing.
      Barrier nameBarrier = ViewBindings.findChildViewById(rootView, id);
      if (nameBarrier == null) {
        break missingId;
      }

      id = R.id.otherUserAvatar;
      ContactAvatarView otherUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherUserAvatar == null) {
        break missingId;
      }

      id = R.id.otherUsername;
      TextView otherUsername = ViewBindings.findChildViewById(rootView, id);
      if (otherUsername == null) {
        break missingId;
      }

      // The field readProcess comes from the underscored id read_Process, with the underscore
      // dropped and the rest camel-cased, so the lookup must use R.id.read_Process.
      id = R.id.read_Process;
      RoundPoint readProcess = ViewBindings.findChildViewById(rootView, id);
      if (readProcess == null) {
        break missingId;
      }

      id = R.id.tvSignal;
      TextView tvSignal = ViewBindings.findChildViewById(rootView, id);
      if (tvSignal == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed; rootView is cast again here for the
      // private root field.
      return new ChatBaseMessageViewHolderBinding((ConstraintLayout) rootView, baseRoot,
          chatMsgSelectLayout, chatSelectorCb, contentWithAllLayer, contentWithBottomLayer,
          contentWithTopLayer, ivStatus, llSignal, messageBottomGroup, messageContainer,
          messageSending, messageStatus, messageTopGroup, msgBgLayout, myAvatar, myName,
          nameBarrier, otherUserAvatar, otherUsername, readProcess, tvSignal, tvTime);
    }
    // id holds the first missing view's id; getResourceName gives its full package, type and entry
    // name, and the NullPointerException propagates to the caller of bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
