// Stand-in for the IM SDK's custom notification events.
package com.netease.nimlib.coexist.sdk.v2.notification;

import java.util.List;

public interface V2NIMNotificationListener {
  void onReceiveCustomNotifications(List<V2NIMCustomNotification> customNotifications);
}
