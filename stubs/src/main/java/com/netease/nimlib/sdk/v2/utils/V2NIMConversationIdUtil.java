// Stand-in for the IM SDK's conversation ids: "<own account>|<type>|<target>", type 1 for P2P and
// 2 for team.
package com.netease.nimlib.sdk.v2.utils;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.v2.conversation.enums.V2NIMConversationType;
import stubs.im.ImStore;

public final class V2NIMConversationIdUtil {
  private V2NIMConversationIdUtil() {}

  public static V2NIMConversationType type(SessionTypeEnum type) {
    return type == SessionTypeEnum.P2P ? V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P
        : type == SessionTypeEnum.Team ? V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM
        : V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
  }

  public static SessionTypeEnum sessionType(V2NIMConversationType type) {
    return type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P ? SessionTypeEnum.P2P
        : type == V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM ? SessionTypeEnum.Team
        : SessionTypeEnum.None;
  }

  public static String conversationId(String targetId, SessionTypeEnum type) {
    return ImStore.get().account() + "|" + type(type).ordinal() + "|" + targetId;
  }

  /** The type (UNKNOWN for an id of another form). */
  public static V2NIMConversationType conversationType(String conversationId) {
    String[] parts = conversationId == null ? new String[0] : conversationId.split("\\|", 3);
    for (V2NIMConversationType type : V2NIMConversationType.values()) {
      if (parts.length == 3 && String.valueOf(type.ordinal()).equals(parts[1])) {
        return type;
      }
    }
    return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_UNKNOWN;
  }

  /** The other account or the team id, or null for an id of another form. */
  public static String conversationTargetId(String conversationId) {
    String[] parts = conversationId == null ? new String[0] : conversationId.split("\\|", 3);
    return parts.length == 3 ? parts[2] : null;
  }
}
