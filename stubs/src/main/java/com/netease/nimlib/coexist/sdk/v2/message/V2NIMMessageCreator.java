// Stand-in for the IM SDK's message factory.
package com.netease.nimlib.coexist.sdk.v2.message;

import com.netease.nimlib.coexist.sdk.v2.message.attachment.V2NIMMessageFileAttachment;
import com.netease.nimlib.coexist.sdk.v2.message.enums.V2NIMMessageType;
import java.io.File;

public final class V2NIMMessageCreator {
  private V2NIMMessageCreator() {}

  public static V2NIMMessage createTextMessage(String text) {
    return new V2NIMMessage(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, text, null);
  }

  /** A file message; the file is uploaded when the message is sent. */
  public static V2NIMMessage createFileMessage(String path, String name) {
    String fileName = name != null ? name : new File(path).getName();
    return new V2NIMMessage(V2NIMMessageType.V2NIM_MESSAGE_TYPE_FILE, null,
        new V2NIMMessageFileAttachment(path, fileName, null));
  }
}
