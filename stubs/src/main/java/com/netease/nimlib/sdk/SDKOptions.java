// Stand-in for the IM SDK's SDKOptions: how the app starts the SDK (NIMClient.init keeps them).
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthProvider;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
  public String appKey;
  public String sdkStorageRootPath;
  public ServerAddresses serverConfig;
  public boolean enableV2CloudConversation;
  public boolean disableAwake;
  public boolean sessionReadAck;
  public String loginCustomTag;
  public MixPushConfig mixPushConfig;
  /** Gives the token of an account that logs in with a dynamic token. */
  public AuthProvider authProvider;
}
