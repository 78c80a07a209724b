// Stand-in for the IM SDK's V2 login: logs in through the V1 login of the same IM server
// (AuthService, stubs.im.ImStore), so both generations share one session, and tells the login
// listeners on the main thread.
package com.netease.nimlib.sdk.v2.auth;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import stubs.im.ImStore;

public class V2NIMLoginService {
  private final List<V2NIMLoginListener> listeners = new CopyOnWriteArrayList<>();

  public void addLoginListener(V2NIMLoginListener listener) {
    listeners.add(listener);
  }

  public void removeLoginListener(V2NIMLoginListener listener) {
    listeners.remove(listener);
  }

  public V2NIMLoginStatus getLoginStatus() {
    return ImStore.get().account() != null
        ? V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED
        : V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT;
  }

  /** The account logged in, or null. */
  public String getLoginUser() {
    return ImStore.get().account();
  }

  public void login(String accountId, String token, V2NIMLoginOption option, V2NIMSuccessCallback<Void> success,
      V2NIMFailureCallback failure) {
    NIMClient.getService(AuthService.class).login(new LoginInfo(accountId, token))
        .setCallback(new RequestCallback<LoginInfo>() {
          @Override
          public void onSuccess(LoginInfo param) {
            for (V2NIMLoginListener l : listeners) {
              l.onLoginStatus(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED);
            }
            success.onSuccess(null);
          }

          @Override
          public void onFailed(int code) {
            V2NIMError error = new V2NIMError(code, "login refused");
            for (V2NIMLoginListener l : listeners) {
              l.onLoginFailed(error);
            }
            failure.onFailure(error);
          }

          @Override
          public void onException(Throwable exception) {
            onFailed(-1);
          }
        });
  }

  public void logout(V2NIMSuccessCallback<Void> success, V2NIMFailureCallback failure) {
    ImStore.get().logout();
    for (V2NIMLoginListener l : listeners) {
      l.onLoginStatus(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT);
    }
    success.onSuccess(null);
  }
}
