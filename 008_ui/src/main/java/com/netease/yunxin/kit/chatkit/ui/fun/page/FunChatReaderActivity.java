package com.netease.yunxin.kit.chatkit.ui.fun.page;

import com.netease.yunxin.kit.chatkit.ui.normal.page.ChatReaderActivity;

/** ChatReaderActivity in the fun style (route messageReader.fun). */
public class FunChatReaderActivity extends ChatReaderActivity {

  @Override
  protected boolean isFunStyle() {
    return true;
  }
}
