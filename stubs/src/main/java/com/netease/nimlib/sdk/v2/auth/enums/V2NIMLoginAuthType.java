// Stand-in for the IM SDK's V2NIMLoginAuthType: which token a login carries.
package com.netease.nimlib.sdk.v2.auth.enums;

public enum V2NIMLoginAuthType {
  V2NIM_LOGIN_AUTH_TYPE_DEFAULT,
  V2NIM_LOGIN_AUTH_TYPE_DYNAMIC_TOKEN
}
