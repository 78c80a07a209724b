package com.netease.yunxin.kit.chatkit.ui.fun.page;

import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatSearchActivity;

/** ChatSearchActivity in the fun style (route searchMessage.fun). */
public class FunChatSearchActivity extends ChatSearchActivity {

  @Override
  protected boolean isFunStyle() {
    return true;
  }
}
