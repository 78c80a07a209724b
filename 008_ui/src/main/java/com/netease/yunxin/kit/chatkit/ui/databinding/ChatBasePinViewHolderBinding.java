/*
 * Binds the chat_base_pin_view_holder layout to typed fields. inflate creates the layout without
 * attaching, optionally adds it to the parent, and passes the root to bind. bind looks up seven
 * children by id in a fixed order and reuses the root as fileBaseRoot. It then returns the holder,
 * or throws a NullPointerException naming the first id that was not found.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.common.ui.widgets.ContactAvatarView;
import com.netease.yunxin.kit.common.ui.widgets.LongClickableFrameLayout;

public final class ChatBasePinViewHolderBinding implements ViewBinding {

  @NonNull private final ConstraintLayout rootView;

  /**
   * dividerLine is typed as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull public final View dividerLine;

  /**
   * fileBaseRoot is the root itself, the same object getRoot returns.
   */
  @NonNull public final ConstraintLayout fileBaseRoot;

  @NonNull public final ImageView ivMoreAction;

  @NonNull public final ContactAvatarView messageAvatar;

  @NonNull public final LinearLayout messageBody;

  @NonNull public final LongClickableFrameLayout messageContainer;

  @NonNull public final TextView otherUsername;

  @NonNull public final TextView tvTime;

  private ChatBasePinViewHolderBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull View dividerLine,
      @NonNull ConstraintLayout fileBaseRoot,
      @NonNull ImageView ivMoreAction,
      @NonNull ContactAvatarView messageAvatar,
      @NonNull LinearLayout messageBody,
      @NonNull LongClickableFrameLayout messageContainer,
      @NonNull TextView otherUsername,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.fileBaseRoot = fileBaseRoot;
    this.ivMoreAction = ivMoreAction;
    this.messageAvatar = messageAvatar;
    this.messageBody = messageBody;
    this.messageContainer = messageContainer;
    this.otherUsername = otherUsername;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatBasePinViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBasePinViewHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater; parent, if given, only shapes its layout
    // parameters.
    View root = inflater.inflate(R.layout.chat_base_pin_view_holder, parent, false);
    // A true flag with a null parent fails on addView. The one-argument overload avoids this by
    // passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBasePinViewHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId:
    {
      // Layout ids here mix snake_case (divider_line, iv_more_action, message_avatar) and
      // camelCase, while all fields are camelCase. Map a field back through the id used in its
      // lookup.
      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      // The root cast comes after the divider_line lookup. So a missing divider_line is reported
      // before a wrong root type would raise ClassCastException.
      ConstraintLayout fileBaseRoot = (ConstraintLayout) rootView;

      id = R.id.iv_more_action;
      ImageView ivMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = R.id.message_avatar;
      ContactAvatarView messageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatar == null) {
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

      id = R.id.otherUsername;
      TextView otherUsername = ViewBindings.findChildViewById(rootView, id);
      if (otherUsername == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ChatBasePinViewHolderBinding((ConstraintLayout) rootView, dividerLine,
          fileBaseRoot, ivMoreAction, messageAvatar, messageBody, messageContainer, otherUsername,
          tvTime);
    }
    // id still holds the last id tried, which is the one that came back null. Its resource name
    // forms the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
