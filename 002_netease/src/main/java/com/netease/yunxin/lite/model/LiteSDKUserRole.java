/*
 * Integer role codes: broadcaster is 0 and audience is 1.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKUserRole {
  /** 主播 */
  int KLiteSDKUserRoleBroadcaster = 0;
  /** 听众 */
  int KLiteSDKUserRoleAudience = 1;
}
