// Stand-in for the IM SDK's AuthProvider: the app's source of an account's dynamic login token.
package com.netease.nimlib.sdk.auth;

public interface AuthProvider {
  String getToken(String account);
}
