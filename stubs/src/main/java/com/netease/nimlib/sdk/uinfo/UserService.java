// Stand-in for the IM SDK's UserService: user profiles, from the client's cache or the server.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.List;
import stubs.im.Call;
import stubs.im.ImStore;

public class UserService {
  private final ImStore store = ImStore.get();

  public NimUserInfo getUserInfo(String account) {
    return store.cachedUser(account);
  }

  public List<NimUserInfo> getUserInfoList(List<String> accounts) {
    List<NimUserInfo> result = new ArrayList<>();
    for (String account : accounts) {
      NimUserInfo user = store.cachedUser(account);
      if (user != null) {
        result.add(user);
      }
    }
    return result;
  }

  public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
    if (store.account() == null) {
      return Call.fail(ImStore.CODE_NOT_LOGGED_IN);
    }
    return Call.ok(store.fetchUsers(accounts));
  }
}
