// Stand-in for the IM SDK's ChatRoomNotificationAttachment: what a chatroom notification message
// tells (who entered, left, recalled), with the operator and the members concerned.
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class ChatRoomNotificationAttachment implements MsgAttachment {
  private final NotificationType type;
  private final String operator;
  private final String operatorNick;
  private final List<String> targets;
  private final List<String> targetNicks;

  public ChatRoomNotificationAttachment(NotificationType type, String operator, String operatorNick,
      List<String> targets, List<String> targetNicks) {
    this.type = type;
    this.operator = operator;
    this.operatorNick = operatorNick;
    this.targets = targets;
    this.targetNicks = targetNicks;
  }

  public NotificationType getType() {
    return type;
  }

  public String getOperator() {
    return operator;
  }

  public String getOperatorNick() {
    return operatorNick;
  }

  public List<String> getTargets() {
    return targets;
  }

  public List<String> getTargetNicks() {
    return targetNicks;
  }

  protected JSONObject json() throws Exception {
    return new JSONObject().put("type", type.name()).put("operator", operator)
        .put("operatorNick", operatorNick).put("targets", new JSONArray(targets))
        .put("targetNicks", new JSONArray(targetNicks));
  }

  @Override
  public String toJson(boolean send) {
    try {
      return json().toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
