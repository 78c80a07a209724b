/*
 * Binds the message input bar included at the bottom of the channel message page: a LinearLayout
 * holding the text field. bind looks the field up by id and throws an error naming it if it is
 * missing.
 */
package com.netease.yunxin.kit.qchatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.qchatkit.ui.R;

public final class QChatMessageInputLayoutBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final EditText etInput;

  private QChatMessageInputLayoutBinding(
      @NonNull LinearLayout rootView, @NonNull EditText etInput) {
    this.rootView = rootView;
    this.etInput = etInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QChatMessageInputLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.q_chat_message_input_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QChatMessageInputLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.etInput;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      return new QChatMessageInputLayoutBinding((LinearLayout) rootView, etInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
