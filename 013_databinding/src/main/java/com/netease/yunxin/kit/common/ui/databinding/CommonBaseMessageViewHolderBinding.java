/*
 * Binds the views of the common_base_message_view_holder layout to typed final fields, so a
 * message view holder can reach them without repeated lookups. inflate builds the view tree from
 * that layout and passes its root to bind. bind looks up each required child by ID, stops at the
 * first one that is absent, and otherwise hands every found view to the private constructor.
 * getRoot returns the same ConstraintLayout that baseRoot holds. Whether a caller inflates a new
 * tree or binds an existing one, every listed view must exist, or a NullPointerException names the
 * missing ID.
 */
package com.netease.yunxin.kit.common.ui.databinding;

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

import com.netease.yunxin.kit.common.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.ui.widgets.LongClickableFrameLayout;
import com.netease.yunxin.kit.common.ui.widgets.RoundPoint;

public final class CommonBaseMessageViewHolderBinding implements ViewBinding {
  /**
   * Backs getRoot. It is always the same object as baseRoot, because bind passes the cast root
   * view for both.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ContactAvatarView avatarMine;

  /**
   * This is the layout root itself, not a child found by ID.
   */
  @NonNull public final ConstraintLayout baseRoot;

  @NonNull public final ContactAvatarView fromAvatar;

  @NonNull public final AppCompatImageView ivStatus;

  @NonNull public final LinearLayout llyMessage;

  @NonNull public final Guideline marginEnd;

  @NonNull public final Guideline marginStart;

  @NonNull public final LinearLayout messageBody;

  @NonNull public final LongClickableFrameLayout messageContainer;

  @NonNull public final ProgressBar messageSending;

  @NonNull public final FrameLayout messageStatus;

  @NonNull public final RoundPoint readProcess;

  @NonNull public final TextView tvName;

  @NonNull public final TextView tvReply;

  @NonNull public final TextView tvSignal;

  @NonNull public final TextView tvTime;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private CommonBaseMessageViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContactAvatarView avatarMine, @NonNull ConstraintLayout baseRoot,
      @NonNull ContactAvatarView fromAvatar, @NonNull AppCompatImageView ivStatus,
      @NonNull LinearLayout llyMessage, @NonNull Guideline marginEnd, @NonNull Guideline marginStart,
      @NonNull LinearLayout messageBody, @NonNull LongClickableFrameLayout messageContainer,
      @NonNull ProgressBar messageSending, @NonNull FrameLayout messageStatus,
      @NonNull RoundPoint readProcess, @NonNull TextView tvName, @NonNull TextView tvReply,
      @NonNull TextView tvSignal, @NonNull TextView tvTime) {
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
  public static CommonBaseMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root, so any layout_*
    // attributes on the root element are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonBaseMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached. Attaching happens below, so the root returned here
    // is the inflated layout root and never the parent.
    View root = inflater.inflate(R.layout.common_base_message_view_holder, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Even a freshly inflated tree goes through bind, so the same missing-view check covers both
    // entry points.
    return bind(root);
  }

  @NonNull
  public static CommonBaseMessageViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // This labeled block replaces per-view exceptions. Any break skips the return and falls
    // through to the error below, with id still holding the ID that failed.
    missingId: {
      id = R.id.avatarMine;
      ContactAvatarView avatarMine = ViewBindings.findChildViewById(rootView, id);
      if (avatarMine == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than the missing-ID error.
      ConstraintLayout baseRoot = (ConstraintLayout) rootView;

      // Lookups run in this fixed order. If both from_avatar and tv_name were absent, only
      // from_avatar would be reported, because the block exits at the first null.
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

      // The field is readProcess, but the resource ID keeps the name read_Process. A rename on
      // either side must keep the two matched.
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

      // This line is reached only when all sixteen lookups succeeded, so every field in the new
      // binding is non-null.
      return new CommonBaseMessageViewHolderBinding((ConstraintLayout) rootView, avatarMine,
          baseRoot, fromAvatar, ivStatus, llyMessage, marginEnd, marginStart, messageBody,
          messageContainer, messageSending, messageStatus, readProcess, tvName, tvReply, tvSignal,
          tvTime);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message shows a
    // readable resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used here to report a missing view. Code that catches binding
    // failures must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
