package com.netease.yunxin.kit.chatkit.ui.fun.page;

import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatP2PActivity;

/** ChatP2PActivity in the fun style (route p2pChat.fun). */
public class FunChatP2PActivity extends ChatP2PActivity {

  @Override
  protected boolean isFunStyle() {
    return true;
  }
}
