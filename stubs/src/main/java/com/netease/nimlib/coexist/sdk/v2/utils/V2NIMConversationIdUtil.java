// Stand-in for the IM SDK's conversation ids: "<own account>|<type>|<target>", type 1 for P2P and
// 2 for team.
package com.netease.nimlib.coexist.sdk.v2.utils;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import stubs.im2.Bridge;

public final class V2NIMConversationIdUtil {
  private V2NIMConversationIdUtil() {}

  public static String conversationId(String targetId, V2NIMConversationType type) {
    return Bridge.me() + "|" + type.ordinal() + "|" + targetId;
  }

  /** The type, or null for an id of another form. */
  public static V2NIMConversationType conversationType(String conversationId) {
    String[] parts = conversationId == null ? new String[0] : conversationId.split("\\|", 3);
    if (parts.length != 3) {
      return null;
    }
    for (V2NIMConversationType type : V2NIMConversationType.values()) {
      if (String.valueOf(type.ordinal()).equals(parts[1])) {
        return type;
      }
    }
    return null;
  }

  /** The other account or the team id, or null for an id of another form. */
  public static String conversationTargetId(String conversationId) {
    String[] parts = conversationId == null ? new String[0] : conversationId.split("\\|", 3);
    return parts.length == 3 ? parts[2] : null;
  }
}
