/*
 * Identifies the conversation UI module by a fixed service name and the version from BuildConfig,
 * and registers its page route when created.
 */
package com.netease.yunxin.kit.conversationkit.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.conversationkit.ConversationService;
import com.netease.yunxin.kit.conversationkit.ui.page.ConversationActivity;
import com.netease.yunxin.kit.corekit.route.XKitRouter;

public class ConversationUIService extends ConversationService {

  @NonNull
  public String getServiceName() {
    return "ConversationUIService";
  }

  @NonNull
  public String getVersionName() {
    return BuildConfig.versionName;
  }

  @NonNull
  @Override
  public ConversationService create(@NonNull Context context) {
    // The page route is only registered once create runs, and create returns this same instance
    // rather than a new one.
    XKitRouter.registerRouter("imkit://conversation/conversation.page", ConversationActivity.class);
    return this;
  }
}
