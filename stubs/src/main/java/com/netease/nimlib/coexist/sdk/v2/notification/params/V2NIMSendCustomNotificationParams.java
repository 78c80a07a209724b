// Stand-in for the IM SDK's V2NIMSendCustomNotificationParams: how a custom notification is sent
package com.netease.nimlib.coexist.sdk.v2.notification.params;

public class V2NIMSendCustomNotificationParams {
}
