package com.netease.yunxin.kit.chatkit.ui.fun.page;

import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatSettingActivity;

/** ChatSettingActivity in the fun style (route setting.fun). */
public class FunChatSettingActivity extends ChatSettingActivity {

  @Override
  protected boolean isFunStyle() {
    return true;
  }
}
