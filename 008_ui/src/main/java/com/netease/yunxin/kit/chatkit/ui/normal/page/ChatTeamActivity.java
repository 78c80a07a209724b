package com.netease.yunxin.kit.chatkit.ui.normal.page;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.yunxin.kit.chatkit.ui.page.ChatBaseActivity;

/** The chat of a team (route teamChat): the others' messages carry their sender's name. */
public class ChatTeamActivity extends ChatBaseActivity {

  @Override
  protected V2NIMConversationType getConversationType() {
    return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM;
  }
}
