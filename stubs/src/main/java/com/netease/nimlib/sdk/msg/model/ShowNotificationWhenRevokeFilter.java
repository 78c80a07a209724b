// Stand-in for the IM SDK's ShowNotificationWhenRevokeFilter: decides whether a revoke is shown.
package com.netease.nimlib.sdk.msg.model;

public interface ShowNotificationWhenRevokeFilter {
  boolean showNotification(RevokeMsgNotification notification);
}
