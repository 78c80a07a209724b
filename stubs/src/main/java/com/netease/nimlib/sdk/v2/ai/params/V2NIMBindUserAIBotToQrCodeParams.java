// Stand-in for the IM SDK's V2NIMBindUserAIBotToQrCodeParams: a bot and the QR code to bind it to
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMBindUserAIBotToQrCodeParams {
  private String accid;
  private String qrCode;

  public String getAccid() {
    return accid;
  }

  public String getQrCode() {
    return qrCode;
  }
}
