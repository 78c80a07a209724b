package com.netease.yunxin.kit.chatkit.ui.fun.page;

import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatTeamActivity;

/** ChatTeamActivity in the fun style (route teamChat.fun). */
public class FunChatTeamActivity extends ChatTeamActivity {

  @Override
  protected boolean isFunStyle() {
    return true;
  }
}
