// Stand-in for the IM SDK's V2NIMVoiceToTextParams: a voice-to-text request
package com.netease.nimlib.coexist.sdk.v2.message.params;

public class V2NIMVoiceToTextParams {
  private String voicePath;
  private String voiceUrl;

  public String getVoicePath() {
    return voicePath;
  }

  public String getVoiceUrl() {
    return voiceUrl;
  }
}
