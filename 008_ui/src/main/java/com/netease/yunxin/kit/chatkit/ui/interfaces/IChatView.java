package com.netease.yunxin.kit.chatkit.ui.interfaces;

import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView;

/** The body of a chat page (normal ChatView or FunChatView): the messages and the input. */
public interface IChatView {

  ChatMessageListView getMessageListView();

  void setMessageProxy(IMessageProxy proxy);

  void setTitle(CharSequence title);
}
