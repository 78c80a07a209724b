package com.netease.yunxin.kit.chatkit.ui.interfaces;

/** What a chat page does for its input: send the text or rich text typed. */
public interface IMessageProxy {

  /** Sends text; false when nothing was sent (empty input). */
  boolean sendTextMessage(String text);

  /** Sends a rich text (a title and its body); false when there is no title. */
  boolean sendRichTextMessage(String title, String content);
}
