// Stand-in for the IM SDK's V2 login: logs in through the V1 login of the same IM server
// (AuthService, stubs.im.ImStore), so both generations share one session, with the static token or
// the dynamic one the option's token provider gives, and tells the login and login-detail listeners
// on the main thread.
package com.netease.nimlib.sdk.v2.auth;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.v2.V2NIMError;
import com.netease.nimlib.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncState;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncType;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginAuthType;
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus;
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import stubs.im.ImStore;

public class V2NIMLoginService {
  private final List<V2NIMLoginListener> listeners = new CopyOnWriteArrayList<>();
  private final List<V2NIMLoginDetailListener> detailListeners = new CopyOnWriteArrayList<>();

  public void addLoginListener(V2NIMLoginListener listener) {
    listeners.add(listener);
  }

  public void removeLoginListener(V2NIMLoginListener listener) {
    listeners.remove(listener);
  }

  public void addLoginDetailListener(V2NIMLoginDetailListener listener) {
    detailListeners.add(listener);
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
    if (option != null && option.getAuthType() == V2NIMLoginAuthType.V2NIM_LOGIN_AUTH_TYPE_DYNAMIC_TOKEN
        && option.getTokenProvider() != null) {
      token = option.getTokenProvider().getToken(accountId);
    }
    // Unlike the IM SDK, which reports V2NIM_LOGIN_STATUS_LOGINING to login listeners while a
    // login runs, this stub tells login listeners only the final LOGINED status or the failure.
    for (V2NIMLoginDetailListener l : detailListeners) {
      l.onConnectStatus(V2NIMConnectStatus.V2NIM_CONNECT_STATUS_CONNECTING);
    }
    NIMClient.getService(AuthService.class).login(new LoginInfo(accountId, token))
        .setCallback(new RequestCallback<LoginInfo>() {
          @Override
          public void onSuccess(LoginInfo param) {
            for (V2NIMLoginDetailListener l : detailListeners) {
              l.onConnectStatus(V2NIMConnectStatus.V2NIM_CONNECT_STATUS_CONNECTED);
              l.onDataSync(V2NIMDataSyncType.V2NIM_DATA_SYNC_TYPE_MAIN, V2NIMDataSyncState.V2NIM_DATA_SYNC_STATE_COMPLETED,
                  null);
            }
            for (V2NIMLoginListener l : listeners) {
              l.onLoginStatus(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED);
            }
            success.onSuccess(null);
          }

          @Override
          public void onFailed(int code) {
            V2NIMError error = new V2NIMError(code, "login refused");
            for (V2NIMLoginDetailListener l : detailListeners) {
              l.onConnectFailed(error);
            }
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
    // Here logout ends the shared session at once and always succeeds, never calling failure,
    // whereas the SDK logs out through the server and can fail.
    ImStore.get().logout();
    for (V2NIMLoginListener l : listeners) {
      l.onLoginStatus(V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGOUT);
    }
    for (V2NIMLoginDetailListener l : detailListeners) {
      l.onConnectStatus(V2NIMConnectStatus.V2NIM_CONNECT_STATUS_DISCONNECTED);
    }
    success.onSuccess(null);
  }

  /**
   * The addresses a chatroom is entered through: none, the in-memory chatroom server
   * (stubs.im.ChatRooms) is reached directly.
   */
  public void getChatroomLinkAddress(String roomId, V2NIMSuccessCallback<List<String>> success,
      V2NIMFailureCallback failure) {
    if (ImStore.get().account() == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    // On success this stub always gives an empty list, unlike the SDK, which returns the server's
    // link addresses for the room.
    success.onSuccess(Collections.emptyList());
  }
}
