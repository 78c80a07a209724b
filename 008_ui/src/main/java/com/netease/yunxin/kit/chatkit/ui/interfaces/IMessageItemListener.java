package com.netease.yunxin.kit.chatkit.ui.interfaces;

import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean;

/** Taps on a message row. */
public interface IMessageItemListener {

  /** A long press on the message: its actions. */
  void onMessageLongClick(ChatMessageBean message);

  /** A tap on the read state of an own team message. */
  void onReadStateClick(ChatMessageBean message);
}
