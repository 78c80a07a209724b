package com.netease.yunxin.kit.chatkit.ui.fun.page;

import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatAIActivity;

/** ChatAIActivity in the fun style (route aiChat.fun). */
public class FunChatAIActivity extends ChatAIActivity {

  @Override
  protected boolean isFunStyle() {
    return true;
  }
}
