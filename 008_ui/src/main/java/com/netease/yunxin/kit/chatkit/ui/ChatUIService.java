package com.netease.yunxin.kit.chatkit.ui;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.ChatService;
import com.netease.yunxin.kit.chatkit.ui.custom.MultiForwardAttachment;
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment;
import com.netease.yunxin.kit.chatkit.ui.fun.page.FunChatAIActivity;
import com.netease.yunxin.kit.chatkit.ui.fun.page.FunChatForwardActivity;
import com.netease.yunxin.kit.chatkit.ui.fun.page.FunChatP2PActivity;
import com.netease.yunxin.kit.chatkit.ui.fun.page.FunChatPinActivity;
import com.netease.yunxin.kit.chatkit.ui.fun.page.FunChatReaderActivity;
import com.netease.yunxin.kit.chatkit.ui.fun.page.FunChatSearchActivity;
import com.netease.yunxin.kit.chatkit.ui.fun.page.FunChatSettingActivity;
import com.netease.yunxin.kit.chatkit.ui.fun.page.FunChatTeamActivity;
import com.netease.yunxin.kit.chatkit.ui.fun.page.FunCollectionActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatAIActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatForwardActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatP2PActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatPinActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatReaderActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatSearchActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatSettingActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatTeamActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.CollectionActivity;
import com.netease.yunxin.kit.chatkit.ui.normal.page.CollectionDetailActivity;
import com.netease.yunxin.kit.corekit.im2.IMKitClient;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

@Keep
public class ChatUIService extends ChatService {

  private final String TAG = "ChatUIService";

  @NonNull
  public String getServiceName() {
    return "ChatUIKit";
  }

  /**
   * Reads the constant from the generated BuildConfig in this package, so the reported version
   * follows the library build.
   */
  @NonNull
  public String getVersionName() {
    return BuildConfig.versionName;
  }

  /**
   * Every call registers all routes and listeners again; the method returns this same instance
   * rather than a new service.
   */
  @NonNull
  @Override
  public ChatService create(@NonNull Context context) {
    // 普通版本

    XKitRouter.registerRouter("imkit://chat/p2pChat.page", ChatP2PActivity.class);
    XKitRouter.registerRouter("imkit://chat/aiP2pChat.page", ChatAIActivity.class);
    XKitRouter.registerRouter("imkit://chat/teamChat.page", ChatTeamActivity.class);
    XKitRouter.registerRouter("imkit://chat/searchMessage.page", ChatSearchActivity.class);
    XKitRouter.registerRouter("imkit://chat/pin.page", ChatPinActivity.class);
    XKitRouter.registerRouter("imkit://chat/setting.page", ChatSettingActivity.class);
    XKitRouter.registerRouter("imkit://chat/messageACK.page", ChatReaderActivity.class);
    XKitRouter.registerRouter("imkit://chat/forward.page", ChatForwardActivity.class);
    XKitRouter.registerRouter("imkit://chat/collection.page", CollectionActivity.class);
    XKitRouter.registerRouter(
        "imkit://chat/collection/detail.page", CollectionDetailActivity.class);

    // 功能版本
    XKitRouter.registerRouter("imkit://chat/p2pChat.fun.page", FunChatP2PActivity.class);
    // From here each route repeats a normal-set page with a .fun path segment, so a caller picks
    // the style by choosing the path.
    XKitRouter.registerRouter("imkit://chat/aiChat.fun.page", FunChatAIActivity.class);
    XKitRouter.registerRouter("imkit://chat/teamChat.fun.page", FunChatTeamActivity.class);
    XKitRouter.registerRouter("imkit://chat/searchMessage.fun.page", FunChatSearchActivity.class);
    XKitRouter.registerRouter("imkit://chat/pin.fun.page", FunChatPinActivity.class);
    XKitRouter.registerRouter("imkit://chat/messageReader.fun.page", FunChatReaderActivity.class);
    XKitRouter.registerRouter("imkit://chat/setting.fun.page", FunChatSettingActivity.class);
    XKitRouter.registerRouter("imkit://chat/forward.fun.page", FunChatForwardActivity.class);
    XKitRouter.registerRouter("imkit://chat/collection.fun.page", FunCollectionActivity.class);

    // ChatKitClient is set up only after all route paths in both sets are registered.
    ChatKitClient.init(context);

    // Each number is a type code keyed to an attachment class; 101 maps to MultiForwardAttachment
    // and 102 to RichTextAttachment.
    ChatKitClient.addCustomAttach(101, MultiForwardAttachment.class);
    ChatKitClient.addCustomAttach(102, RichTextAttachment.class);

    // The ChatUIInitService is handed to IMKitClient as an init listener rather than being run
    // here.
    IMKitClient.addInitListener(new ChatUIInitService());

    return this;
  }
}
