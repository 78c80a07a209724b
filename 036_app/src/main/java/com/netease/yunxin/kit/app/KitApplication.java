package com.netease.yunxin.kit.app;

import android.app.Application;
import android.util.Log;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.yunxin.kit.call.group.NEGroupCall;
import com.netease.yunxin.kit.call.group.param.GroupConfigParam;
import com.netease.yunxin.kit.login.AuthorManager;
import com.netease.yunxin.kit.roomkit.api.NERoomKit;
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions;
import com.netease.yunxin.kit.login.model.AuthorConfig;
import com.netease.yunxin.kit.login.model.EventType;
import com.netease.yunxin.kit.login.model.LoginType;
import com.netease.yunxin.kit.corekit.XKitServiceManager;
import com.netease.yunxin.nertc.nertcvideocall.model.NERtcCallExtension;
import com.netease.yunxin.nertc.nertcvideocall.model.impl.NERtcCallbackProxyMgr;
import com.netease.yunxin.kit.login.utils.LoginShareData;
import java.util.Collections;

/** The program's start: creates the kits' real objects. */
public class KitApplication extends Application {
  /** System property naming the user-center server's base URL; unset, the login kit uses its own. */
  public static final String USER_CENTER_URL = "kit.userCenterUrl";
  /** System property naming the room server's base URL; unset, the room kit is not initialised. */
  public static final String ROOM_SERVER_URL = "kit.roomServerUrl";

  static final String APP_KEY = "kit-app";

  @Override
  public void onCreate() {
    super.onCreate();
    AuthorConfig authorConfig = new AuthorConfig(APP_KEY, 1, 1, false);
    authorConfig.setLoginType(LoginType.PHONE_EMAIL);
    authorConfig.setServerUrl(System.getProperty(USER_CENTER_URL));
    AuthorManager.INSTANCE.initAuthor(this, authorConfig);
    // A login also logs the IM account in, then opens the conversation page.
    LoginShareData.Companion.get().setSuccessUrl("com.netease.yunxin.kit.conversation.page");
    LoginShareData.Companion.get().setLoginWithIM(true);
    com.netease.yunxin.kit.corekit.im2.IMKitClient.init(this);
    com.netease.yunxin.kit.corekit.coexist.im2.IMKitClient.init(this);
    XKitServiceManager.startService(this);
    initRoomKit(System.getProperty(ROOM_SERVER_URL));
    AuthorManager.INSTANCE.registerLoginObserver(event -> {
      if (event.getEventType() == EventType.TYPE_LOGIN && NIMClient.getCurrentAccount() != null) {
        initGroupCall(NIMClient.getCurrentAccount());
      }
    });
  }

  /** The room kit talks to the room server at serverUrl (its login then works for the accounts). */
  private void initRoomKit(String serverUrl) {
    if (serverUrl == null) {
      return;
    }
    NERoomKit.getInstance().initialize(this,
        new NERoomKitOptions(APP_KEY, false, null, serverUrl, Collections.emptyMap(), null),
        (code, message, data) -> Log.i("KitApplication", "room kit initialised: " + code + " " + message));
  }

  /** After the IM login the group call works for that account, in RTC channels of the engine. */
  private void initGroupCall(String account) {
    try {
      NERtcEx.getInstance().init(this, APP_KEY, NERtcCallbackProxyMgr.getInstance(), null);
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
    NEGroupCall.instance().init(new GroupConfigParam.Builder().appKey(APP_KEY)
        .currentUserAccId(account).rtcCallExtension(new NERtcCallExtension()).build());
  }
}
