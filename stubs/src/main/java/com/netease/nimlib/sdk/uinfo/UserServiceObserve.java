// Stand-in for the IM SDK's UserServiceObserve: profile changes.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.List;
import stubs.im.ImStore;

public class UserServiceObserve {
  public void observeUserInfoUpdate(Observer<List<NimUserInfo>> observer, boolean register) {
    ImStore.get().observe(ImStore.USER_UPDATE, observer, register);
  }
}
