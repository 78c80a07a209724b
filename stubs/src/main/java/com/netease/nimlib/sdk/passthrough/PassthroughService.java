// Stand-in for the IM SDK's PassthroughService: HTTP requests sent through the IM connection to
// an app server behind the IM server. Here that server is the group-call server stand-in
// (/scene/groupCall/...; other paths: 404; not logged in: 1000), whose notifications go out as custom notifications
// of the IM stand-in. Answers on the main thread as the SDK does.
package com.netease.nimlib.sdk.passthrough;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import stubs.groupcall.GroupCallServer;
import stubs.im.ImStore;

public class PassthroughService {

  public PassthroughService() {
    GroupCallServer.get().setSender((from, to, content) -> {
      CustomNotification notification = new CustomNotification();
      notification.setSessionId(to);
      notification.setSessionType(SessionTypeEnum.P2P);
      notification.setFromAccount(from);
      notification.setContent(content);
      ImStore.get().emit(to, ImStore.CUSTOM, notification);
    });
  }

  public InvocationFuture<PassthroughProxyData> httpProxy(PassthroughProxyData data) {
    int code = 404;
    PassthroughProxyData answer = null;
    if (ImStore.get().account() == null) {
      code = ImStore.CODE_NOT_LOGGED_IN;
    } else if (data.getPath() != null && data.getPath().startsWith(GroupCallServer.PATH_PREFIX)) {
      GroupCallServer.Reply reply = GroupCallServer.get()
          .handle(data.getPath(), data.getMethod(), data.getHeader(), data.getBody());
      code = reply.code;
      answer = new PassthroughProxyData(data.getZone(), data.getPath(), data.getMethod(), null, reply.body);
    }
    final int result = code;
    final PassthroughProxyData response = answer;
    return callback -> new Handler(Looper.getMainLooper()).post(() -> {
      if (callback == null) {
        return;
      }
      if (result == 200) {
        callback.onSuccess(response);
      } else {
        callback.onFailed(result);
      }
    });
  }
}
