// Stand-in for the IM SDK's FriendService: friends, friend requests, mute and black lists of the
// account logged in.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.model.Friend;
import java.util.ArrayList;
import java.util.List;
import stubs.im.Call;
import stubs.im.ImStore;

/**
 * A class that calls the in-memory store directly, whereas the SDK declares FriendService as an
 * interface obtained through NIMClient.getService.
 */
public class FriendService {
  private final ImStore store = ImStore.get();

  public List<Friend> getFriends() {
    return store.friends();
  }

  public List<String> getFriendAccounts() {
    List<String> accounts = new ArrayList<>();
    for (Friend friend : store.friends()) {
      accounts.add(friend.getAccount());
    }
    return accounts;
  }

  public Friend getFriendByAccount(String account) {
    return store.friend(store.account(), account);
  }

  public boolean isNeedMessageNotify(String account) {
    Friend friend = getFriendByAccount(account);
    return friend == null || friend.notify;
  }

  public List<String> getMuteList() {
    List<String> accounts = new ArrayList<>();
    for (Friend friend : store.friends()) {
      if (!friend.notify) {
        accounts.add(friend.getAccount());
      }
    }
    return accounts;
  }

  public InvocationFuture<Void> setMessageNotify(String account, boolean notify) {
    return store.setNotify(account, notify) ? Call.ok(null) : Call.fail(ImStore.CODE_NOT_FOUND);
  }

  public List<String> getBlackList() {
    return store.blackList();
  }

  /** Sends a friend request to account; an unknown account fails with 404. */
  public InvocationFuture<Void> addFriend(String account, String postscript) {
    int code = store.requestFriend(account, postscript);
    return Call.of(code, null);
  }

  /** Accepts or rejects the friend request account sent. */
  public InvocationFuture<Void> ackAddFriendRequest(String account, boolean agree) {
    int code = store.replyFriendRequest(account, agree);
    return Call.of(code, null);
  }

  public InvocationFuture<Void> deleteFriend(String account) {
    store.deleteFriend(store.account(), account);
    return Call.ok(null);
  }

  public InvocationFuture<Void> addToBlackList(String account) {
    store.addToBlackList(store.account(), account);
    return Call.ok(null);
  }

  public InvocationFuture<Void> removeFromBlackList(String account) {
    store.removeFromBlackList(store.account(), account);
    return Call.ok(null);
  }
}
