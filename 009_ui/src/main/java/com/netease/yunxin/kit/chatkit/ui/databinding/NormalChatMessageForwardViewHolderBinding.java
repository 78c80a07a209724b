/*
 * Binds the views of the forwarded-message item layout: the root LinearLayout plus a title, record
 * text, message text and a ConstraintLayout Placeholder. Inflation goes through bind, which checks
 * each child by id in order and throws a NullPointerException naming the first one missing. The
 * root itself is also exposed as messageForwardLayout.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;

public final class NormalChatMessageForwardViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind casts the root into it instead of looking it up by id.
   */
  @NonNull
  public final LinearLayout messageForwardLayout;

  @NonNull
  public final TextView messageMultiTitle;

  @NonNull
  public final TextView messageRecordText;

  @NonNull
  public final TextView messageText;

  /**
   * A ConstraintLayout Placeholder, bound and null-checked like the text views.
   */
  @NonNull
  public final Placeholder placeHolder;

  private NormalChatMessageForwardViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageForwardLayout, @NonNull TextView messageMultiTitle,
      @NonNull TextView messageRecordText, @NonNull TextView messageText,
      @NonNull Placeholder placeHolder) {
    this.rootView = rootView;
    this.messageForwardLayout = messageForwardLayout;
    this.messageMultiTitle = messageMultiTitle;
    this.messageRecordText = messageRecordText;
    this.messageText = messageText;
    this.placeHolder = placeHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatMessageForwardViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatMessageForwardViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters and the returned view
    // is the layout root that bind expects; it is added to parent only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.normal_chat_message_forward_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatMessageForwardViewHolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This first step casts instead of looking up, so id is still unassigned here; every break
      // below comes after id is set, which keeps the error path's use of id valid.
      LinearLayout messageForwardLayout = (LinearLayout) rootView;

      id = R.id.messageMultiTitle;
      TextView messageMultiTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageMultiTitle == null) {
        break missingId;
      }

      id = R.id.messageRecordText;
      TextView messageRecordText = ViewBindings.findChildViewById(rootView, id);
      if (messageRecordText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.place_holder;
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      return new NormalChatMessageForwardViewHolderBinding((LinearLayout) rootView,
          messageForwardLayout, messageMultiTitle, messageRecordText, messageText, placeHolder);
    }
    // Reached only through a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
