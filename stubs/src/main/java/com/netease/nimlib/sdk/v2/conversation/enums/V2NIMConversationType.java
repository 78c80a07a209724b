// Stand-in for the IM SDK's V2NIMConversationType: the kinds of conversation
package com.netease.nimlib.sdk.v2.conversation.enums;

public enum V2NIMConversationType {
  V2NIM_CONVERSATION_TYPE_UNKNOWN,
  V2NIM_CONVERSATION_TYPE_P2P,
  V2NIM_CONVERSATION_TYPE_TEAM
}
