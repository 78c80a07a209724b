/*
 * Plugs the conversation UI into the kit's service set. It reports a fixed service name and this
 * library's version string, and create sets up routing and shared UI support before handing back
 * the same instance.
 */
package com.netease.yunxin.kit.conversationkit.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.common.ui.CommonUIClient;
import com.netease.yunxin.kit.conversationkit.ConversationService;
import com.netease.yunxin.kit.conversationkit.ui.page.ConversationActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

public class ConversationUIService extends ConversationService {

  @NonNull
  @Override
  public String getServiceName() {
    return "ConversationUIService";
  }

  @NonNull
  @Override
  public String getVersionName() {
    return BuildConfig.versionName;
  }

  @NonNull
  @Override
  public ConversationService create(@NonNull Context context) {
    // The route is registered inside create, so the conversation page address only resolves to
    // ConversationActivity after the service has been created.
    XKitRouter.registerRouter("imkit://conversation/conversation.page", ConversationActivity.class);
    CommonUIClient.init(context);
    return ConversationUIService.this;
  }
}
