// Stand-in for the IM SDK's login: accepts the IM account/token pair that the user-center
// stand-in issued (stubs.accounts.Accounts) and refuses others with code 302, answering on the
// main thread as the SDK does.
package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import stubs.accounts.Accounts;

public class AuthServiceImpl implements AuthService {
  /** Code the SDK reports for a wrong account or token. */
  public static final int CODE_WRONG_TOKEN = 302;

  /** The IM account logged in, or null. */
  public String getAccount() {
    return stubs.im.ImStore.get().account();
  }

  @Override
  public AbortableFuture<LoginInfo> login(LoginInfo info) {
    boolean ok = Accounts.checkImToken(info.getAccount(), info.getToken());
    if (ok) {
      stubs.im.ImStore.get().login(info.getAccount());
    }
    return new AbortableFuture<LoginInfo>() {
      private boolean aborted;

      @Override
      public boolean abort() {
        aborted = true;
        return true;
      }

      @Override
      public void setCallback(RequestCallback<LoginInfo> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
          if (aborted || callback == null) {
            return;
          }
          if (ok) {
            callback.onSuccess(info);
          } else {
            callback.onFailed(CODE_WRONG_TOKEN);
          }
        });
      }
    };
  }
}
