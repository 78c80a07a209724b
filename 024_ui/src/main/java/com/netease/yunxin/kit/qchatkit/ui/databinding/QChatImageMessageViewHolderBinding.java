/*
 * Binds the image-message holder layout, a FrameLayout wrapping one AppCompatImageView. inflate
 * expands q_chat_image_message_view_holder and defers to bind, the single place where the required
 * id is checked. The returned holder keeps the root and the image view for as long as that tree is
 * used.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatImageMessageViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView messageImage;

  private QChatImageMessageViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView messageImage) {
    this.rootView = rootView;
    this.messageImage = messageImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Typed as FrameLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static QChatImageMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QChatImageMessageViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws; otherwise the parent only
    // shapes layout parameters.
    View root = inflater.inflate(R.layout.q_chat_image_message_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatImageMessageViewHolderBinding bind(@NonNull View rootView) {
    // Look up the required view; if it is missing, report it by its resource name.
    int id;
    missingId: {
      id = R.id.messageImage;
      // Only one lookup happens, so a missing messageImage is always the name in the thrown
      // message.
      AppCompatImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      // The cast assumes the holder's root is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new QChatImageMessageViewHolderBinding((FrameLayout) rootView, messageImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
