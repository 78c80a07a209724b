/*
 * Holds shared constants: two integer view-type codes, 1 and 2, and two string keys for the stick
 * and delete actions.
 */
package com.netease.yunxin.kit.conversationkit.ui.common;

public class ConversationConstant {

  public static class ViewType {
    public static final int CHAT_VIEW = 1;
    public static final int TEAM_VIEW = 2;
  }

  public static class Action {
    public static final String ACTION_STICK = "conversation/action/stick";
    public static final String ACTION_DELETE = "conversation/action/delete";
  }
}
