// Stand-in for the coexist IM SDK's NIMClient: hands out its V2 services by class.
package com.netease.nimlib.coexist.sdk;

import com.netease.nimlib.coexist.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.coexist.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageService;
import com.netease.nimlib.coexist.sdk.v2.notification.V2NIMNotificationService;
import com.netease.nimlib.coexist.sdk.v2.setting.V2NIMSettingService;
import com.netease.nimlib.coexist.sdk.v2.storage.V2NIMStorageService;
import com.netease.nimlib.coexist.sdk.v2.team.V2NIMTeamService;
import com.netease.nimlib.coexist.sdk.v2.user.V2NIMUserService;
import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
  private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

  static {
    SERVICES.put(V2NIMMessageService.class, new V2NIMMessageService());
    SERVICES.put(V2NIMNotificationService.class, new V2NIMNotificationService());
    SERVICES.put(V2NIMStorageService.class, new V2NIMStorageService());
    SERVICES.put(V2NIMUserService.class, new V2NIMUserService());
    SERVICES.put(V2NIMFriendService.class, new V2NIMFriendService());
    SERVICES.put(V2NIMTeamService.class, new V2NIMTeamService());
    SERVICES.put(V2NIMConversationService.class, new V2NIMConversationService());
    SERVICES.put(V2NIMSettingService.class, new V2NIMSettingService());
  }

  private NIMClient() {}

  public static <T> T getService(Class<T> service) {
    Object impl = SERVICES.get(service);
    if (impl == null) {
      throw new IllegalArgumentException("no stand-in for " + service.getName());
    }
    return service.cast(impl);
  }
}
