/*
 * Process-wide mutable static flags for showing read status and inserting revoke tips.
 */
package com.netease.yunxin.kit.chatkit.ui.custom;

public class ChatConfigManager {

  /** 是否显示已读/未读状态 */
  public static boolean showReadStatus = true;

  /** 撤回 tip 是否插入 */
  public static boolean enableInsertLocalMsgWhenRevoke = true;
}
