/*
 * Binds the qchat_base_message_view_holder layout, a ConstraintLayout row with avatars, text
 * views, status views and a message container, to typed final fields. Both inflate overloads
 * inflate the view without attaching it, add it to the parent only on request, and then call bind.
 * bind resolves fifteen children by id in a fixed order and builds the binding only when every one
 * is found; otherwise it throws, naming the first missing id. Because the fields are final, one
 * binding always refers to the same inflated row.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.ui.widgets.LongClickableFrameLayout;
import com.netease.yunxin.kit.common.ui.widgets.RoundPoint;
import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QchatBaseMessageViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ContactAvatarView avatarMine;

  /**
   * This is the same object as rootView. bind gets it by casting the root rather than by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final ConstraintLayout baseRoot;

  @NonNull
  public final ContactAvatarView fromAvatar;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final LinearLayout llyMessage;

  /**
   * Both guidelines are looked up like any other child, so the layout must give ids to marginStart
   * and marginEnd or bind fails.
   */
  @NonNull
  public final Guideline marginEnd;

  @NonNull
  public final Guideline marginStart;

  @NonNull
  public final LinearLayout messageBody;

  @NonNull
  public final LongClickableFrameLayout messageContainer;

  @NonNull
  public final ProgressBar messageSending;

  @NonNull
  public final FrameLayout messageStatus;

  @NonNull
  public final RoundPoint readProcess;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvSignal;

  @NonNull
  public final TextView tvTime;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private QchatBaseMessageViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView avatarMine, @NonNull ConstraintLayout baseRoot,
      @NonNull ContactAvatarView fromAvatar, @NonNull AppCompatImageView ivStatus,
      @NonNull LinearLayout llyMessage, @NonNull Guideline marginEnd,
      @NonNull Guideline marginStart, @NonNull LinearLayout messageBody,
      @NonNull LongClickableFrameLayout messageContainer, @NonNull ProgressBar messageSending,
      @NonNull FrameLayout messageStatus, @NonNull RoundPoint readProcess, @NonNull TextView tvName,
      @NonNull TextView tvReply, @NonNull TextView tvSignal, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.avatarMine = avatarMine;
    this.baseRoot = baseRoot;
    this.fromAvatar = fromAvatar;
    this.ivStatus = ivStatus;
    this.llyMessage = llyMessage;
    this.marginEnd = marginEnd;
    this.marginStart = marginStart;
    this.messageBody = messageBody;
    this.messageContainer = messageContainer;
    this.messageSending = messageSending;
    this.messageStatus = messageStatus;
    this.readProcess = readProcess;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvSignal = tvSignal;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QchatBaseMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is passed as false so the parent only supplies layout params. The view is added
   * only when attachToParent is true, and that case needs a non-null parent.
   */
  @NonNull
  public static QchatBaseMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.qchat_base_message_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QchatBaseMessageViewHolderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first gap, so only one missing id is reported
    // even when several are absent.
    missingId: {
      id = R.id.avatarMine;
      ContactAvatarView avatarMine = ViewBindings.findChildViewById(rootView, id);
      if (avatarMine == null) {
        break missingId;
      }

      // The cast comes after the avatarMine lookup. A root of another type therefore still reports
      // a missing avatarMine first, and throws ClassCastException here only when that id is
      // present.
      ConstraintLayout baseRoot = (ConstraintLayout) rootView;

      id = R.id.from_avatar;
      ContactAvatarView fromAvatar = ViewBindings.findChildViewById(rootView, id);
      if (fromAvatar == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.llyMessage;
      LinearLayout llyMessage = ViewBindings.findChildViewById(rootView, id);
      if (llyMessage == null) {
        break missingId;
      }

      id = R.id.marginEnd;
      Guideline marginEnd = ViewBindings.findChildViewById(rootView, id);
      if (marginEnd == null) {
        break missingId;
      }

      id = R.id.marginStart;
      Guideline marginStart = ViewBindings.findChildViewById(rootView, id);
      if (marginStart == null) {
        break missingId;
      }

      id = R.id.messageBody;
      LinearLayout messageBody = ViewBindings.findChildViewById(rootView, id);
      if (messageBody == null) {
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

      id = R.id.read_Process;
      RoundPoint readProcess = ViewBindings.findChildViewById(rootView, id);
      if (readProcess == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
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

      // rootView is passed twice, once as the root and once as baseRoot.
      return new QchatBaseMessageViewHolderBinding((ConstraintLayout) rootView, avatarMine,
          baseRoot, fromAvatar, ivStatus, llyMessage, marginEnd, marginStart, messageBody,
          messageContainer, messageSending, messageStatus, readProcess, tvName, tvReply, tvSignal,
          tvTime);
    }
    // For example, a layout without tv_reply ends here with id holding R.id.tv_reply, and the
    // message carries its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
