// Stand-in for the IM SDK's IMMessage: one message as the server keeps it. Session id and direction
// are read from the side of the account logged in (stubs.im.ImStore), as each client would see them.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.util.Map;
import java.util.UUID;
import stubs.im.ImStore;

public class IMMessage {
  private final String uuid = UUID.randomUUID().toString();
  private final String to;
  private final SessionTypeEnum sessionType;
  private final MsgTypeEnum msgType;
  /**
   * The sender defaults to the account logged in when the message is built, and a later login does
   * not change it. getSessionId and getDirect, however, re-read the current account each time.
   */
  private String fromAccount = ImStore.get().account();
  private long serverId;
  private long time = System.currentTimeMillis();
  private String content;
  private MsgAttachment attachment;
  private MsgStatusEnum status = MsgStatusEnum.sending;
  private Map<String, Object> remoteExtension;
  private CustomMessageConfig config;

  public IMMessage(String to, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content) {
    this.to = to;
    this.sessionType = sessionType;
    this.msgType = msgType;
    this.content = content;
  }

  public String getUuid() {
    return uuid;
  }

  /** The receiving account or team, whoever reads it. */
  public String getTo() {
    return to;
  }

  /** The other side of the conversation for the account logged in (a team: its id). */
  public String getSessionId() {
    if (sessionType == SessionTypeEnum.P2P && to.equals(ImStore.get().account())) {
      return fromAccount;
    }
    return to;
  }

  public SessionTypeEnum getSessionType() {
    return sessionType;
  }

  public MsgTypeEnum getMsgType() {
    return msgType;
  }

  public String getFromAccount() {
    return fromAccount;
  }

  public void setFromAccount(String fromAccount) {
    this.fromAccount = fromAccount;
  }

  public MsgDirectionEnum getDirect() {
    return fromAccount != null && fromAccount.equals(ImStore.get().account())
        ? MsgDirectionEnum.Out
        : MsgDirectionEnum.In;
  }

  public long getServerId() {
    return serverId;
  }

  public void setServerId(long serverId) {
    this.serverId = serverId;
  }

  public long getTime() {
    return time;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public String getContent() {
    return content;
  }

  public MsgAttachment getAttachment() {
    return attachment;
  }

  public void setAttachment(MsgAttachment attachment) {
    this.attachment = attachment;
  }

  public MsgStatusEnum getStatus() {
    return status;
  }

  public void setStatus(MsgStatusEnum status) {
    this.status = status;
  }

  public Map<String, Object> getRemoteExtension() {
    return remoteExtension;
  }

  public void setRemoteExtension(Map<String, Object> remoteExtension) {
    this.remoteExtension = remoteExtension;
  }

  public CustomMessageConfig getConfig() {
    return config;
  }

  public void setConfig(CustomMessageConfig config) {
    this.config = config;
  }
}
