// Stand-in for the IM SDK's V2NIMLoginStatus: whether this device is logged in
package com.netease.nimlib.sdk.v2.auth.enums;

public enum V2NIMLoginStatus {
  V2NIM_LOGIN_STATUS_LOGOUT,
  V2NIM_LOGIN_STATUS_LOGINED,
  V2NIM_LOGIN_STATUS_LOGINING
}
