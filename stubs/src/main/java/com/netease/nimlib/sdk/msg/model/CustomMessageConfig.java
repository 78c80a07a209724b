// Stand-in for the IM SDK's CustomMessageConfig: per-message switches (here: counts as unread).
package com.netease.nimlib.sdk.msg.model;

public class CustomMessageConfig {
  public boolean enableUnreadCount = true;
}
