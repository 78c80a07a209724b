/*
 * Wraps the inflated message dialog layout and keeps direct references to its root container,
 * scroll view and two text views, so callers read them without further lookups. The inflate
 * overloads build the view tree from chat_message_dialog_layout and pass it to bind. bind resolves
 * each child by id and either returns a complete binding or throws an exception that names the
 * first id it could not find. Every public field is non-null, because the private constructor is
 * reached only from bind after all lookups succeed.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class ChatMessageDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes both from the layout root.
   */
  @NonNull
  public final ConstraintLayout dialogContainer;

  @NonNull
  public final ScrollView dialogScrollview;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView messageTitle;

  private ChatMessageDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogContainer, @NonNull ScrollView dialogScrollview,
      @NonNull TextView message, @NonNull TextView messageTitle) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.dialogScrollview = dialogScrollview;
    this.message = message;
    this.messageTitle = messageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMessageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout's own root rather than the parent, while the
    // parent still supplies layout params. Attaching then happens separately, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.chat_message_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMessageDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than looked up. A root that is not
      // a ConstraintLayout throws ClassCastException here.
      ConstraintLayout dialogContainer = (ConstraintLayout) rootView;

      id = R.id.dialog_scrollview;
      ScrollView dialogScrollview = ViewBindings.findChildViewById(rootView, id);
      if (dialogScrollview == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageTitle;
      TextView messageTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageTitle == null) {
        break missingId;
      }

      return new ChatMessageDialogLayoutBinding((ConstraintLayout) rootView, dialogContainer,
          dialogScrollview, message, messageTitle);
    }
    // Reached only through a break, so id holds the last id tried. For example, if the scroll view
    // was found and the message view was not, id is R.id.message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
