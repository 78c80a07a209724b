// Stand-in for the coexist IM SDK's user profiles, from the one in-memory IM server (stubs.im.ImStore).
package com.netease.nimlib.coexist.sdk.v2.user;

import com.netease.nimlib.coexist.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.coexist.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.List;
import stubs.im.ImStore;
import stubs.im2.Bridge;

public class V2NIMUserService {
  /** The profiles of the accounts that exist. */
  public void getUserList(List<String> accountIds, V2NIMSuccessCallback<List<V2NIMUser>> success,
      V2NIMFailureCallback failure) {
    List<V2NIMUser> out = new ArrayList<>();
    for (NimUserInfo user : ImStore.get().fetchUsers(accountIds)) {
      out.add(Bridge.user(user));
    }
    success.onSuccess(out);
  }
}
