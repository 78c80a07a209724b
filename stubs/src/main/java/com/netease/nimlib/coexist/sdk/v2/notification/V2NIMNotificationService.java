// Stand-in for the coexist IM SDK's custom notifications: sent through the one in-memory IM server
// (stubs.im.ImStore) to the other side of a conversation (every other member of a team), handed to
// the listeners when the recipient is logged in.
package com.netease.nimlib.coexist.sdk.v2.notification;

import com.netease.nimlib.coexist.sdk.v2.V2NIMError;
import com.netease.nimlib.coexist.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.coexist.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.nimlib.coexist.sdk.v2.notification.params.V2NIMSendCustomNotificationParams;
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import stubs.im.ImStore;
import stubs.im2.Bridge;

public class V2NIMNotificationService {
  public void addCustomNotificationListener(V2NIMNotificationListener listener) {
    Bridge.observe();
    Bridge.notificationListeners.add(listener);
  }

  public void removeCustomNotificationListener(V2NIMNotificationListener listener) {
    Bridge.notificationListeners.remove(listener);
  }

  public void sendCustomNotification(String conversationId, String content, V2NIMSendCustomNotificationParams params,
      V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
    V2NIMConversationType type = V2NIMConversationIdUtil.conversationType(conversationId);
    if (Bridge.me() == null || type == null) {
      failure.onFailure(Bridge.me() == null
          ? new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in")
          : new V2NIMError(414, "bad conversation id " + conversationId));
      return;
    }
    CustomNotification notification = new CustomNotification();
    notification.setSessionId(V2NIMConversationIdUtil.conversationTargetId(conversationId));
    notification.setSessionType(Bridge.sessionType(type));
    notification.setContent(content);
    ImStore.get().sendCustom(notification);
    if (success != null) {
      success.onSuccess(null);
    }
  }
}
