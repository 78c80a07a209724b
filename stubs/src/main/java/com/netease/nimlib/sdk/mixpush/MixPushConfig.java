// Stand-in for the IM SDK's MixPushConfig: the phone makers' push settings, as the app gave them.
package com.netease.nimlib.sdk.mixpush;

import org.json.JSONObject;

public class MixPushConfig {
  private final JSONObject json;

  private MixPushConfig(JSONObject json) {
    this.json = json;
  }

  public static MixPushConfig fromJson(JSONObject json) {
    return new MixPushConfig(json);
  }

  @Override
  public String toString() {
    return String.valueOf(json);
  }
}
