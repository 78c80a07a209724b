/*
 * Registers the conversation kit as a chat service. When created, it maps two router paths to the
 * normal and fun conversation activities and returns itself. The name and version methods report
 * fixed identity strings.
 */
package com.netease.yunxin.kit.conversationkit.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.chatkit.ChatService;
import com.netease.yunxin.kit.conversationkit.ui.fun.page.FunConversationActivity;
import com.netease.yunxin.kit.conversationkit.ui.normal.page.ConversationActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

public class ConversationUIService extends ChatService {

  @NonNull
  public String getServiceName() {
    return "ConversationUIKit";
  }

  @NonNull
  public String getVersionName() {
    return BuildConfig.versionName;
  }

  @NonNull
  @Override
  public ChatService create(@NonNull Context context) {
    // Both routes are registered again on every create call; the context argument is not used.
    XKitRouter.registerRouter(
        "imkit://conversation/conversation.page",
        ConversationActivity.class);
    XKitRouter.registerRouter(
        "imkit://conversation/conversation.fun.page",
        FunConversationActivity.class);
    return this;
  }


}
