// Stand-in for the IM SDK's NIMClient: hands out the SDK's services by interface.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.passthrough.PassthroughService;
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIService;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupService;
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscriptionService;
import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
  private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

  static {
    SERVICES.put(AuthService.class, new AuthServiceImpl());
    SERVICES.put(AuthServiceObserver.class, new AuthServiceObserver());
    SERVICES.put(MsgService.class, new MsgService());
    SERVICES.put(MsgServiceObserve.class, new MsgServiceObserve());
    SERVICES.put(SystemMessageObserver.class, new SystemMessageObserver());
    SERVICES.put(SystemMessageService.class, new SystemMessageService());
    SERVICES.put(TeamService.class, new TeamService());
    SERVICES.put(TeamServiceObserver.class, new TeamServiceObserver());
    SERVICES.put(FriendService.class, new FriendService());
    SERVICES.put(FriendServiceObserve.class, new FriendServiceObserve());
    SERVICES.put(UserService.class, new UserService());
    SERVICES.put(UserServiceObserve.class, new UserServiceObserve());
    SERVICES.put(PassthroughService.class, new PassthroughService());
    SERVICES.put(PassthroughServiceObserve.class, new PassthroughServiceObserve());
    // the V2 services
    SERVICES.put(V2NIMLoginService.class, new V2NIMLoginService());
    SERVICES.put(V2NIMAIService.class, new V2NIMAIService());
    SERVICES.put(V2NIMConversationGroupService.class, new V2NIMConversationGroupService());
    SERVICES.put(V2NIMSubscriptionService.class, new V2NIMSubscriptionService());
  }

  private NIMClient() {}

  /** Starts the SDK in the app: the IM server stand-in keeps its files under context's files. */
  public static void init(android.content.Context context) {
    stubs.im.ImStore.get().init(context);
  }

  /** The IM account logged in, or null. */
  public static String getCurrentAccount() {
    return stubs.im.ImStore.get().account();
  }

  /** The version the SDK reports to app servers. */
  public static String getSDKVersion() {
    return "stand-in";
  }

  public static <T> T getService(Class<T> service) {
    Object impl = SERVICES.get(service);
    if (impl == null) {
      throw new IllegalArgumentException("no stand-in for " + service.getName());
    }
    return service.cast(impl);
  }
}
