// Stand-in for the IM SDK's AuthService: logs into the IM server.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
  AbortableFuture<LoginInfo> login(LoginInfo info);
}
