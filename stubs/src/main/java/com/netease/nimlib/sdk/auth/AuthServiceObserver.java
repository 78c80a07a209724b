// Stand-in for the IM SDK's AuthServiceObserver: the data sync after login.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import stubs.im.ImStore;

public class AuthServiceObserver {
  public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
    ImStore.get().observe(ImStore.LOGIN_SYNC, observer, register);
  }
}
