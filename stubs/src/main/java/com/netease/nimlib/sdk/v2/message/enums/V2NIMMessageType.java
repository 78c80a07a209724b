// Stand-in for the IM SDK's V2NIMMessageType: the kinds of message.
package com.netease.nimlib.sdk.v2.message.enums;

public enum V2NIMMessageType {
  V2NIM_MESSAGE_TYPE_TEXT,
  V2NIM_MESSAGE_TYPE_IMAGE,
  V2NIM_MESSAGE_TYPE_AUDIO,
  V2NIM_MESSAGE_TYPE_FILE,
  V2NIM_MESSAGE_TYPE_TIPS,
  V2NIM_MESSAGE_TYPE_CUSTOM
}
