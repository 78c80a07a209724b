// Stand-in for the IM SDK's V2NIMLoginOption: how to log in (with the static token, or a dynamic
// one that the token provider gives).
package com.netease.nimlib.sdk.v2.auth.option;

import com.netease.nimlib.sdk.v2.auth.V2NIMTokenProvider;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginAuthType;

public class V2NIMLoginOption {
  private V2NIMLoginAuthType authType = V2NIMLoginAuthType.V2NIM_LOGIN_AUTH_TYPE_DEFAULT;
  private V2NIMTokenProvider tokenProvider;

  public V2NIMLoginAuthType getAuthType() {
    return authType;
  }

  public void setAuthType(V2NIMLoginAuthType authType) {
    this.authType = authType;
  }

  public V2NIMTokenProvider getTokenProvider() {
    return tokenProvider;
  }

  public void setTokenProvider(V2NIMTokenProvider tokenProvider) {
    this.tokenProvider = tokenProvider;
  }
}
