// Stand-in for the IM SDK's message (de)serialization, one message per JSON line, as multi-forward
// files carry them.
package com.netease.nimlib.coexist.sdk.v2.message;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.coexist.sdk.v2.message.attachment.V2NIMMessageAttachment;
import com.netease.nimlib.coexist.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.coexist.sdk.v2.message.enums.V2NIMMessageType;
import org.json.JSONException;
import org.json.JSONObject;

public final class V2NIMMessageConverter {
  private V2NIMMessageConverter() {}

  public static String messageSerialization(V2NIMMessage m) {
    try {
      JSONObject o = new JSONObject()
          .put("clientId", m.messageClientId).put("serverId", m.messageServerId)
          .put("sender", m.senderId).put("receiver", m.receiverId)
          .put("conversationType", m.conversationType.name())
          .put("conversationId", m.conversationId).put("type", m.messageType.name())
          .put("text", m.text).put("time", m.createTime);
      if (m.attachment instanceof V2NIMMessageFileAttachment) {
        V2NIMMessageFileAttachment f = (V2NIMMessageFileAttachment) m.attachment;
        o.put("fileName", f.getName()).put("fileUrl", f.getUrl());
      } else if (m.attachment != null) {
        o.put("raw", m.attachment.getRaw());
      }
      return o.toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The message, or null when the line is not a serialized message. */
  public static V2NIMMessage messageDeserialization(String line) {
    try {
      JSONObject o = new JSONObject(line);
      V2NIMMessageAttachment attachment = null;
      if (o.has("fileUrl")) {
        attachment = new V2NIMMessageFileAttachment(null, o.optString("fileName"), o.getString("fileUrl"));
      } else if (o.has("raw")) {
        attachment = new V2NIMMessageAttachment(o.getString("raw"));
      }
      return new V2NIMMessage(o.getString("clientId"), o.optString("serverId"), o.getString("sender"),
          o.optString("receiver"), V2NIMConversationType.valueOf(o.getString("conversationType")),
          o.optString("conversationId"), V2NIMMessageType.valueOf(o.getString("type")),
          o.optString("text", null), attachment, o.optLong("time"));
    } catch (JSONException | IllegalArgumentException e) {
      return null;
    }
  }
}
