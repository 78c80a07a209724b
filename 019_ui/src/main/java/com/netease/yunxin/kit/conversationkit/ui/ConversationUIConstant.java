/*
 * Holds two public integer constants used by the conversation UI code.
 */
package com.netease.yunxin.kit.conversationkit.ui;

public class ConversationUIConstant {

  public static final int MAX_TEAM_MEMBER = 200;



  public static final int ERROR_CODE_NETWORK = 415;

}
