// Stand-in for the IM SDK's MsgAttachmentParser: turns a custom attachment's JSON into an object.
package com.netease.nimlib.sdk.msg.attachment;

public interface MsgAttachmentParser {
  MsgAttachment parse(String attach);
}
