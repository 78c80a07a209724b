package com.netease.yunxin.kit.chatkit.ui.fun.page;

import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatForwardActivity;

/** ChatForwardActivity in the fun style (route forward.fun). */
public class FunChatForwardActivity extends ChatForwardActivity {

  @Override
  protected boolean isFunStyle() {
    return true;
  }
}
