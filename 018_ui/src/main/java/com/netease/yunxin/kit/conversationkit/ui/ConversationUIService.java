/*
 * Exposes the conversation UI module as a ConversationService with a fixed name and the build's
 * version name, and sets up the common UI client on creation.
 */
package com.netease.yunxin.kit.conversationkit.ui;

import android.content.Context;

import androidx.annotation.NonNull;

import com.netease.yunxin.kit.common.ui.CommonUIClient;
import com.netease.yunxin.kit.conversationkit.ConversationService;

/** 会话UI组件模块对外入口 */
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
    // Returns this same instance rather than a new one, after the shared UI client is initialized
    // with the given context.
    CommonUIClient.init(context);
    return this;
  }
}
