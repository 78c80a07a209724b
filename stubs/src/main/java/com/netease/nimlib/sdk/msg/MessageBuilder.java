// Stand-in for the IM SDK's MessageBuilder: creates messages to send.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.io.File;

public final class MessageBuilder {
  private MessageBuilder() {}

  public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
    return new IMMessage(sessionId, type, MsgTypeEnum.text, text);
  }

  /**
   * Unlike FileAttachment.setFile, this fills only the path, size and duration, so the
   * attachment's MD5 and display name stay null.
   */
  public static IMMessage createAudioMessage(
      String sessionId, SessionTypeEnum type, File file, long duration) {
    AudioAttachment audio = new AudioAttachment();
    audio.setPath(file.getPath());
    audio.setSize(file.length());
    audio.setDuration(duration);
    IMMessage message = new IMMessage(sessionId, type, MsgTypeEnum.audio, null);
    message.setAttachment(audio);
    return message;
  }

  public static IMMessage createTipMessage(String sessionId, SessionTypeEnum type) {
    return new IMMessage(sessionId, type, MsgTypeEnum.tip, null);
  }
}
