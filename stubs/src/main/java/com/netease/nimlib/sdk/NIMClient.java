// Stand-in for the IM SDK's NIMClient: starts the SDK (keeping its options and app key) and hands
// out the SDK's services by interface.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceImpl;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.lifecycle.SdkLifecycleObserver;
import com.netease.nimlib.sdk.misc.MiscService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.nos.NosServiceObserve;
import com.netease.nimlib.sdk.passthrough.PassthroughService;
import com.netease.nimlib.sdk.passthrough.PassthroughServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.TeamServiceObserver;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.ai.V2NIMAIService;
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupService;
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationService;
import com.netease.nimlib.sdk.v2.message.V2NIMMessageService;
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
    SERVICES.put(ChatRoomService.class, new ChatRoomService());
    SERVICES.put(ChatRoomServiceObserver.class, new ChatRoomServiceObserver());
    SERVICES.put(NosService.class, new NosService());
    SERVICES.put(NosServiceObserve.class, new NosServiceObserve());
    SERVICES.put(MiscService.class, new MiscService());
    SERVICES.put(SdkLifecycleObserver.class, new SdkLifecycleObserver());
    SERVICES.put(PassthroughService.class, new PassthroughService());
    SERVICES.put(PassthroughServiceObserve.class, new PassthroughServiceObserve());
    // the V2 services
    SERVICES.put(V2NIMLoginService.class, new V2NIMLoginService());
    SERVICES.put(V2NIMAIService.class, new V2NIMAIService());
    SERVICES.put(V2NIMConversationGroupService.class, new V2NIMConversationGroupService());
    SERVICES.put(V2NIMSubscriptionService.class, new V2NIMSubscriptionService());
    SERVICES.put(V2NIMMessageService.class, new V2NIMMessageService());
    SERVICES.put(V2NIMConversationService.class, new V2NIMConversationService());
  }

  private static SDKOptions options;
  private static String appKey;
  private static boolean initialized;

  private NIMClient() {}

  /** Starts the SDK in the app: the IM server stand-in keeps its files under context's files. */
  public static void init(android.content.Context context) {
    init(context, null);
  }

  public static void init(android.content.Context context, SDKOptions sdkOptions) {
    synchronized (NIMClient.class) {
      if (sdkOptions != null) {
        options = sdkOptions;
        appKey = sdkOptions.appKey;
      }
      initialized = true;
    }
    stubs.im.ImStore.get().init(context);
    getService(SdkLifecycleObserver.class).initCompleted();
  }

  public static synchronized boolean hasInit() {
    return initialized;
  }

  /** The options the SDK was started with, or null. */
  public static synchronized SDKOptions getOptions() {
    return options;
  }

  public static synchronized String getAppKey() {
    return appKey;
  }

  /** Switches the app key; refused (403) while an account is logged in. */
  public static synchronized V2NIMError updateAppKey(String newAppKey) {
    if (stubs.im.ImStore.get().account() != null) {
      return new V2NIMError(stubs.im.ImStore.CODE_FORBIDDEN, "logged in");
    }
    appKey = newAppKey;
    return new V2NIMError(200, "success");
  }

  /** The IM account logged in, or null. */
  public static String getCurrentAccount() {
    return stubs.im.ImStore.get().account();
  }

  /** The version the SDK reports to app servers: the V2 generation (major 10), as the core kit says. */
  public static String getSDKVersion() {
    // This stub gives a fixed string, whereas the SDK reports the version of its own build.
    return "10.0.0";
  }

  public static <T> T getService(Class<T> service) {
    Object impl = SERVICES.get(service);
    if (impl == null) {
      throw new IllegalArgumentException("no stand-in for " + service.getName());
    }
    return service.cast(impl);
  }
}
