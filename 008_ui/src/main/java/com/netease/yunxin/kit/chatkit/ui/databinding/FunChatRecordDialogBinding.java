/*
 * Wraps the views of the fun_chat_record_dialog layout so callers reach them as typed fields
 * instead of repeated id lookups. A caller either inflates the layout through one of the inflate
 * overloads, which hand the new tree to bind, or passes an already inflated tree straight to bind.
 * bind resolves seven child views by id in a fixed order and builds the holder only when every one
 * is found; otherwise it throws with the first absent id. All fields are final, so the holder does
 * not change after construction, and getRoot returns the ConstraintLayout at the top of the tree.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunChatRecordDialogBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as ConstraintLayout because bind casts the
   * passed root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLayout;

  @NonNull
  public final TextView cancelTipsView;

  @NonNull
  public final ImageView cancelView;

  @NonNull
  public final View recordBg;

  @NonNull
  public final LottieAnimationView recordLottieView;

  @NonNull
  public final TextView recordingMaxTimeTv;

  @NonNull
  public final TextView sendTipsView;

  /**
   * Private, so an instance can only come from bind, which reaches this call only after every
   * lookup returned a non-null view.
   */
  private FunChatRecordDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLayout, @NonNull TextView cancelTipsView, @NonNull ImageView cancelView,
      @NonNull View recordBg, @NonNull LottieAnimationView recordLottieView,
      @NonNull TextView recordingMaxTimeTv, @NonNull TextView sendTipsView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cancelTipsView = cancelTipsView;
    this.cancelView = cancelView;
    this.recordBg = recordBg;
    this.recordLottieView = recordLottieView;
    this.recordingMaxTimeTv = recordingMaxTimeTv;
    this.sendTipsView = sendTipsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatRecordDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view tree is created detached, and the inflater has no parent from
    // which to build layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatRecordDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, then adds the root
    // by hand below; passing parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.fun_chat_record_dialog, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatRecordDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it, skipping the
    // constructor; a run that finds every view leaves through the return at the block's end.
    missingId: {
      id = R.id.bottomLayout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cancelTipsView;
      TextView cancelTipsView = ViewBindings.findChildViewById(rootView, id);
      if (cancelTipsView == null) {
        break missingId;
      }

      id = R.id.cancelView;
      ImageView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.recordBg;
      View recordBg = ViewBindings.findChildViewById(rootView, id);
      if (recordBg == null) {
        break missingId;
      }

      id = R.id.recordLottieView;
      LottieAnimationView recordLottieView = ViewBindings.findChildViewById(rootView, id);
      if (recordLottieView == null) {
        break missingId;
      }

      id = R.id.recordingMaxTimeTv;
      TextView recordingMaxTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (recordingMaxTimeTv == null) {
        break missingId;
      }

      id = R.id.sendTipsView;
      TextView sendTipsView = ViewBindings.findChildViewById(rootView, id);
      if (sendTipsView == null) {
        break missingId;
      }

      // The cast needs the passed root to be a ConstraintLayout; any other root class throws
      // ClassCastException here, even after all seven lookups succeeded.
      return new FunChatRecordDialogBinding((ConstraintLayout) rootView, bottomLayout,
          cancelTipsView, cancelView, recordBg, recordLottieView, recordingMaxTimeTv, sendTipsView);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so a missing
    // cancelView produces a message ending in id/cancelView rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with an exception, instead of returning null, makes a layout that lacks a
    // required view fail at bind time rather than at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
