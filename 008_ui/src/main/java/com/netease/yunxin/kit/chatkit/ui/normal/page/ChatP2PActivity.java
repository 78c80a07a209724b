/*
 * A chat page for a one-to-one conversation: it reuses ChatBaseActivity and only reports the
 * one-to-one conversation type, which ChatAIActivity inherits.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page;

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType;
import com.netease.yunxin.kit.chatkit.ui.page.ChatBaseActivity;

/** The chat with one user (route p2pChat). */
public class ChatP2PActivity extends ChatBaseActivity {

  @Override
  protected V2NIMConversationType getConversationType() {
    return V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P;
  }
}
