// Stand-in for the IM SDK's V2NIMTokenProvider: the app's source of an account's dynamic token.
package com.netease.nimlib.sdk.v2.auth;

public interface V2NIMTokenProvider {
  String getToken(String accountId);
}
