/*
 * Binds a pin-list text layout: a FrameLayout that contains one TextView with id messageText.
 * inflate creates the layout and hands it to bind, which finds that child and builds the binding.
 * getRoot returns the FrameLayout.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class FunChatPinTextViewHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView messageText;

  private FunChatPinTextViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FunChatPinTextViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FunChatPinTextViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the FrameLayout itself for bind. A null parent is allowed only
    // when attachToParent is false; otherwise addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fun_chat_pin_text_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FunChatPinTextViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.messageText;
      // The search covers the descendants of rootView, not rootView itself. A layout whose root
      // alone carried this id would still count as missing and reach the exception below.
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new FunChatPinTextViewHolderBinding((FrameLayout) rootView, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
