// Stand-in for the IM SDK's custom attachment as the V2 facades send it: the raw text, kept as is.
package stubs.im2;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class RawAttachment implements MsgAttachment {
  private final String raw;

  public RawAttachment(String raw) {
    this.raw = raw;
  }

  @Override
  public String toJson(boolean send) {
    return raw;
  }
}
