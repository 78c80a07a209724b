// Stand-in for the IM SDK's status-bar notification settings: whether a notification rings and vibrates.
package com.netease.nimlib.coexist.sdk;

public class StatusBarNotificationConfig {
  public boolean ring = true;
  public boolean vibrate = true;
}
