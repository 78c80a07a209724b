/*
 * Holds one public static flag that can be changed at runtime and starts out false.
 */
package com.netease.yunxin.kit.teamkit.ui.custom;

public class TeamConfigManager {

  // 退出后台时刷新获取Member 默认关闭
  public static boolean REFRESH_MEMBER_DATA_REAL_TIME_FOR_BACK = false;
}
