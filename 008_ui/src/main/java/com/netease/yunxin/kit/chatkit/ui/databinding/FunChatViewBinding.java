/*
 * Gives typed access to the views of the fun_chat_view layout. Both inflate overloads inflate that
 * layout and pass its root to bind. bind looks up ten required descendants by id and throws a
 * NullPointerException naming the first one it cannot find. If all are found, it builds the
 * binding around a LinearLayout root. All fields are final and set once in the private
 * constructor, so a binding stays tied to the one view tree it was made from.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.fun.view.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

public final class FunChatViewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to LinearLayout, so a layout
   * with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout bodyBottomLayout;

  @NonNull
  public final FrameLayout bodyLayout;

  @NonNull
  public final FrameLayout bodyTopLayout;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final TextView inputTip;

  @NonNull
  public final MessageBottomLayout inputView;

  @NonNull
  public final ChatMessageListView messageView;

  @NonNull
  public final TextView notificationTextView;

  @NonNull
  public final BackTitleBar titleBar;

  @NonNull
  public final FrameLayout titleLayout;

  private FunChatViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout bodyBottomLayout, @NonNull FrameLayout bodyLayout,
      @NonNull FrameLayout bodyTopLayout, @NonNull FrameLayout bottomLayout,
      @NonNull TextView inputTip, @NonNull MessageBottomLayout inputView,
      @NonNull ChatMessageListView messageView, @NonNull TextView notificationTextView,
      @NonNull BackTitleBar titleBar, @NonNull FrameLayout titleLayout) {
    this.rootView = rootView;
    this.bodyBottomLayout = bodyBottomLayout;
    this.bodyLayout = bodyLayout;
    this.bodyTopLayout = bodyTopLayout;
    this.bottomLayout = bottomLayout;
    this.inputTip = inputTip;
    this.inputView = inputView;
    this.messageView = messageView;
    this.notificationTextView = notificationTextView;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to apply to and
   * the view is left detached for the caller to add.
   */
  @NonNull
  public static FunChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is forced to false so that inflate returns the layout root itself rather than
   * parent, which is what bind must receive; parent still supplies layout params. Attaching is
   * then done by hand, so passing true requires a non-null parent.
   */
  @NonNull
  public static FunChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fun_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores its id before searching, so a break leaves id on the view that failed. For
   * example, if bodyBottomLayout is found but bodyLayout is not, the message names bodyLayout.
   * Lookups stop at the first miss, so at most one missing view is reported per call.
   */
  @NonNull
  public static FunChatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyBottomLayout;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when rootView is not a ViewGroup.
      FrameLayout bodyBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyBottomLayout == null) {
        break missingId;
      }

      id = R.id.bodyLayout;
      FrameLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bodyTopLayout;
      FrameLayout bodyTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyTopLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.inputTip;
      TextView inputTip = ViewBindings.findChildViewById(rootView, id);
      if (inputTip == null) {
        break missingId;
      }

      id = R.id.inputView;
      MessageBottomLayout inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.messageView;
      ChatMessageListView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.notificationTextView;
      TextView notificationTextView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTextView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      BackTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new FunChatViewBinding((LinearLayout) rootView, bodyBottomLayout, bodyLayout,
          bodyTopLayout, bottomLayout, inputTip, inputView, messageView, notificationTextView,
          titleBar, titleLayout);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
