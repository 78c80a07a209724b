package com.netease.yunxin.kit.chatkit.ui.fun.page;

import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatPinActivity;

/** ChatPinActivity in the fun style (route pin.fun). */
public class FunChatPinActivity extends ChatPinActivity {

  @Override
  protected boolean isFunStyle() {
    return true;
  }
}
