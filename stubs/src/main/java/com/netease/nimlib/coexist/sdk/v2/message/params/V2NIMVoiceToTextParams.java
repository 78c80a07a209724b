// Stand-in for the IM SDK's V2NIMVoiceToTextParams: a voice-to-text request
package com.netease.nimlib.coexist.sdk.v2.message.params;

public class V2NIMVoiceToTextParams {
  private String voicePath;
  private String voiceUrl;

  public V2NIMVoiceToTextParams() {}

  public V2NIMVoiceToTextParams(String voicePath, String voiceUrl) {
    this.voicePath = voicePath;
    this.voiceUrl = voiceUrl;
  }

  public String getVoicePath() {
    return voicePath;
  }

  public void setVoicePath(String voicePath) {
    this.voicePath = voicePath;
  }

  public String getVoiceUrl() {
    return voiceUrl;
  }

  public void setVoiceUrl(String voiceUrl) {
    this.voiceUrl = voiceUrl;
  }
}
