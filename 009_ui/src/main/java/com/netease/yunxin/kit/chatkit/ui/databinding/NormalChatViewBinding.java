/*
 * Gives typed access to the 24 required child views of the normal_chat_view layout, whose root is
 * a LinearLayout. They include a ChatMessageListView, a MessageBottomLayout, a BackTitleBar, two
 * EditText fields and many FrameLayout containers. Either inflate overload inflates the layout and
 * passes the root to bind, and bind can also be called on a view inflated elsewhere. bind searches
 * the ids one at a time in a fixed order and stops at the first absent one, reporting its resource
 * name. An object is therefore built only once every field has a non-null view, and it keeps no
 * state beyond these final references.
 */
package com.netease.yunxin.kit.chatkit.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.yunxin.kit.chatkit.ui.R;
import com.netease.yunxin.kit.chatkit.ui.normal.view.MessageBottomLayout;
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;
import com.netease.yunxin.kit.common.ui.widgets.BackTitleBar;

public final class NormalChatViewBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. bind casts the given view to LinearLayout, so a root
   * of another type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageBottomLayout chatBottomInputLayout;

  @NonNull
  public final ImageView chatMsgMultiDeleteIv;

  @NonNull
  public final FrameLayout chatMsgMultiDeleteLayout;

  @NonNull
  public final FrameLayout chatMsgMultiSelectLayout;

  @NonNull
  public final ImageView chatMsgMultiTransmitIv;

  @NonNull
  public final FrameLayout chatMsgMultiTransmitLayout;

  @NonNull
  public final ImageView chatMsgSingleTransmitIv;

  @NonNull
  public final FrameLayout chatMsgSingleTransmitLayout;

  @NonNull
  public final EditText chatRichContentEt;

  @NonNull
  public final FrameLayout chatRichLayout;

  @NonNull
  public final ImageView chatRichSend;

  @NonNull
  public final FrameLayout chatRichSendLayout;

  @NonNull
  public final ImageView chatRichSwitch;

  @NonNull
  public final FrameLayout chatRichSwitchLayout;

  @NonNull
  public final EditText chatRichTitleEt;

  /**
   * The field names are camelCase even where the layout id is snake_case. For example,
   * chatViewBody is found through R.id.chat_view_body and tvInputTip through R.id.tv_input_tip, so
   * search for both forms when tracing a view.
   */
  @NonNull
  public final FrameLayout chatViewBody;

  @NonNull
  public final FrameLayout chatViewBodyBottom;

  @NonNull
  public final FrameLayout chatViewBodyTop;

  @NonNull
  public final FrameLayout chatViewBottom;

  @NonNull
  public final BackTitleBar chatViewTitle;

  @NonNull
  public final FrameLayout chatViewTitleLayout;

  @NonNull
  public final ChatMessageListView messageView;

  @NonNull
  public final TextView tvInputTip;

  @NonNull
  public final TextView tvNotification;

  /**
   * Private, so only bind creates instances, after it has confirmed each of the 24 views is
   * non-null.
   */
  private NormalChatViewBinding(@NonNull LinearLayout rootView,
      @NonNull MessageBottomLayout chatBottomInputLayout, @NonNull ImageView chatMsgMultiDeleteIv,
      @NonNull FrameLayout chatMsgMultiDeleteLayout,
      @NonNull FrameLayout chatMsgMultiSelectLayout, @NonNull ImageView chatMsgMultiTransmitIv,
      @NonNull FrameLayout chatMsgMultiTransmitLayout, @NonNull ImageView chatMsgSingleTransmitIv,
      @NonNull FrameLayout chatMsgSingleTransmitLayout, @NonNull EditText chatRichContentEt,
      @NonNull FrameLayout chatRichLayout, @NonNull ImageView chatRichSend,
      @NonNull FrameLayout chatRichSendLayout, @NonNull ImageView chatRichSwitch,
      @NonNull FrameLayout chatRichSwitchLayout, @NonNull EditText chatRichTitleEt,
      @NonNull FrameLayout chatViewBody, @NonNull FrameLayout chatViewBodyBottom,
      @NonNull FrameLayout chatViewBodyTop, @NonNull FrameLayout chatViewBottom,
      @NonNull BackTitleBar chatViewTitle, @NonNull FrameLayout chatViewTitleLayout,
      @NonNull ChatMessageListView messageView, @NonNull TextView tvInputTip,
      @NonNull TextView tvNotification) {
    this.rootView = rootView;
    this.chatBottomInputLayout = chatBottomInputLayout;
    this.chatMsgMultiDeleteIv = chatMsgMultiDeleteIv;
    this.chatMsgMultiDeleteLayout = chatMsgMultiDeleteLayout;
    this.chatMsgMultiSelectLayout = chatMsgMultiSelectLayout;
    this.chatMsgMultiTransmitIv = chatMsgMultiTransmitIv;
    this.chatMsgMultiTransmitLayout = chatMsgMultiTransmitLayout;
    this.chatMsgSingleTransmitIv = chatMsgSingleTransmitIv;
    this.chatMsgSingleTransmitLayout = chatMsgSingleTransmitLayout;
    this.chatRichContentEt = chatRichContentEt;
    this.chatRichLayout = chatRichLayout;
    this.chatRichSend = chatRichSend;
    this.chatRichSendLayout = chatRichSendLayout;
    this.chatRichSwitch = chatRichSwitch;
    this.chatRichSwitchLayout = chatRichSwitchLayout;
    this.chatRichTitleEt = chatRichTitleEt;
    this.chatViewBody = chatViewBody;
    this.chatViewBodyBottom = chatViewBodyBottom;
    this.chatViewBodyTop = chatViewBodyTop;
    this.chatViewBottom = chatViewBottom;
    this.chatViewTitle = chatViewTitle;
    this.chatViewTitleLayout = chatViewTitleLayout;
    this.messageView = messageView;
    this.tvInputTip = tvInputTip;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalChatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalChatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the root is added by the explicit addView below and
    // never twice. A non-null parent still supplies layout params. attachToParent true with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.normal_chat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalChatViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so a break leaves it holding the id that was not found. For
    // example, if chatRichSend is absent, id equals R.id.chatRichSend, the ten lookups before it
    // succeeded, and the thirteen after it are never attempted.
    missingId: {
      id = R.id.chatBottomInputLayout;
      // findChildViewById is generic and the result is cast to the declared local type. A view of
      // an unrelated class under this id raises ClassCastException here rather than taking the
      // missing-view path.
      MessageBottomLayout chatBottomInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatBottomInputLayout == null) {
        break missingId;
      }

      id = R.id.chatMsgMultiDeleteIv;
      ImageView chatMsgMultiDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMultiDeleteIv == null) {
        break missingId;
      }

      id = R.id.chatMsgMultiDeleteLayout;
      FrameLayout chatMsgMultiDeleteLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMultiDeleteLayout == null) {
        break missingId;
      }

      id = R.id.chatMsgMultiSelectLayout;
      FrameLayout chatMsgMultiSelectLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMultiSelectLayout == null) {
        break missingId;
      }

      id = R.id.chatMsgMultiTransmitIv;
      ImageView chatMsgMultiTransmitIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMultiTransmitIv == null) {
        break missingId;
      }

      id = R.id.chatMsgMultiTransmitLayout;
      FrameLayout chatMsgMultiTransmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgMultiTransmitLayout == null) {
        break missingId;
      }

      id = R.id.chatMsgSingleTransmitIv;
      ImageView chatMsgSingleTransmitIv = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgSingleTransmitIv == null) {
        break missingId;
      }

      id = R.id.chatMsgSingleTransmitLayout;
      FrameLayout chatMsgSingleTransmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgSingleTransmitLayout == null) {
        break missingId;
      }

      id = R.id.chatRichContentEt;
      EditText chatRichContentEt = ViewBindings.findChildViewById(rootView, id);
      if (chatRichContentEt == null) {
        break missingId;
      }

      id = R.id.chatRichLayout;
      FrameLayout chatRichLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRichLayout == null) {
        break missingId;
      }

      id = R.id.chatRichSend;
      ImageView chatRichSend = ViewBindings.findChildViewById(rootView, id);
      if (chatRichSend == null) {
        break missingId;
      }

      id = R.id.chatRichSendLayout;
      FrameLayout chatRichSendLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRichSendLayout == null) {
        break missingId;
      }

      id = R.id.chatRichSwitch;
      ImageView chatRichSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chatRichSwitch == null) {
        break missingId;
      }

      id = R.id.chatRichSwitchLayout;
      FrameLayout chatRichSwitchLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRichSwitchLayout == null) {
        break missingId;
      }

      id = R.id.chatRichTitleEt;
      EditText chatRichTitleEt = ViewBindings.findChildViewById(rootView, id);
      if (chatRichTitleEt == null) {
        break missingId;
      }

      // From here the lookups use snake_case ids, while the locals and fields keep camelCase
      // names.
      id = R.id.chat_view_body;
      FrameLayout chatViewBody = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBody == null) {
        break missingId;
      }

      id = R.id.chat_view_body_bottom;
      FrameLayout chatViewBodyBottom = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBodyBottom == null) {
        break missingId;
      }

      id = R.id.chat_view_body_top;
      FrameLayout chatViewBodyTop = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBodyTop == null) {
        break missingId;
      }

      id = R.id.chat_view_bottom;
      FrameLayout chatViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (chatViewBottom == null) {
        break missingId;
      }

      id = R.id.chat_view_title;
      BackTitleBar chatViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatViewTitle == null) {
        break missingId;
      }

      id = R.id.chat_view_title_layout;
      FrameLayout chatViewTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatViewTitleLayout == null) {
        break missingId;
      }

      id = R.id.messageView;
      // The list is a ChatMessageListView, so the layout must declare that class, or a subclass,
      // under messageView for the cast to succeed.
      ChatMessageListView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.tv_input_tip;
      TextView tvInputTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInputTip == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      // Reached only after all 24 lookups returned non-null views. The root cast happens here,
      // after the children have been found.
      return new NormalChatViewBinding((LinearLayout) rootView, chatBottomInputLayout,
          chatMsgMultiDeleteIv, chatMsgMultiDeleteLayout, chatMsgMultiSelectLayout,
          chatMsgMultiTransmitIv, chatMsgMultiTransmitLayout, chatMsgSingleTransmitIv,
          chatMsgSingleTransmitLayout, chatRichContentEt, chatRichLayout, chatRichSend,
          chatRichSendLayout, chatRichSwitch, chatRichSwitchLayout, chatRichTitleEt, chatViewBody,
          chatViewBodyBottom, chatViewBodyTop, chatViewBottom, chatViewTitle, chatViewTitleLayout,
          messageView, tvInputTip, tvNotification);
    }
    // Converts the failing id into a name of the form package:id/entry, for example ending in
    // id/chat_view_title when the title bar is absent. The name is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying that resource name, so callers that
    // catch it must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
