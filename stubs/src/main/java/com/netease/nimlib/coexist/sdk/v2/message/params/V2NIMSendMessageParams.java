// Stand-in for the IM SDK's send parameters (none are read by the stand-in).
package com.netease.nimlib.coexist.sdk.v2.message.params;

public class V2NIMSendMessageParams {
  private V2NIMSendMessageParams() {}

  public static final class V2NIMSendMessageParamsBuilder {
    public static V2NIMSendMessageParamsBuilder builder() {
      return new V2NIMSendMessageParamsBuilder();
    }

    public V2NIMSendMessageParams build() {
      return new V2NIMSendMessageParams();
    }
  }
}
