// Stand-in for the coexist IM SDK's friend list of the logged-in account, from the one in-memory IM
// server (stubs.im.ImStore).
package com.netease.nimlib.coexist.sdk.v2.friend;

import com.netease.nimlib.coexist.sdk.v2.V2NIMError;
import com.netease.nimlib.coexist.sdk.v2.V2NIMFailureCallback;
import com.netease.nimlib.coexist.sdk.v2.V2NIMSuccessCallback;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.List;
import stubs.im.ImStore;
import stubs.im2.Bridge;

public class V2NIMFriendService {
  public void getFriendList(V2NIMSuccessCallback<List<V2NIMFriend>> success, V2NIMFailureCallback failure) {
    if (Bridge.me() == null) {
      failure.onFailure(new V2NIMError(ImStore.CODE_NOT_LOGGED_IN, "not logged in"));
      return;
    }
    List<V2NIMFriend> out = new ArrayList<>();
    for (Friend friend : ImStore.get().friends()) {
      List<NimUserInfo> user = ImStore.get().fetchUsers(List.of(friend.getAccount()));
      out.add(new V2NIMFriend(friend.getAccount(), friend.getAlias(), user.isEmpty() ? null : Bridge.user(user.get(0))));
    }
    success.onSuccess(out);
  }

  /** Unread friend requests: none, the IM server holds no friend requests (nothing in the build sends one). */
  public void getAddApplicationUnreadCount(V2NIMSuccessCallback<Integer> success, V2NIMFailureCallback failure) {
    success.onSuccess(0);
  }
}
