// Stand-in for the IM SDK's V2NIMBindUserAIBotToQrCodeParams: a bot and the QR code to bind it to
package com.netease.nimlib.sdk.v2.ai.params;

public class V2NIMBindUserAIBotToQrCodeParams {
  private String accid;
  private String qrCode;

  public V2NIMBindUserAIBotToQrCodeParams() {}

  public V2NIMBindUserAIBotToQrCodeParams(String accid, String qrCode) {
    this.accid = accid;
    this.qrCode = qrCode;
  }

  public String getAccid() {
    return accid;
  }

  public void setAccid(String accid) {
    this.accid = accid;
  }

  public String getQrCode() {
    return qrCode;
  }

  public void setQrCode(String qrCode) {
    this.qrCode = qrCode;
  }
}
