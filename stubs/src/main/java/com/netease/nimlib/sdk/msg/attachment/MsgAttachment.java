// Stand-in for the IM SDK's MsgAttachment: a message's payload beyond its text, as JSON.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachment {
  String toJson(boolean send);
}
