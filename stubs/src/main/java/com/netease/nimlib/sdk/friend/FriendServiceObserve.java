// Stand-in for the IM SDK's FriendServiceObserve: events about friends and the mute list.
package com.netease.nimlib.sdk.friend;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import stubs.im.ImStore;

/**
 * A class here; in the SDK an interface got through NIMClient.getService.
 */
public class FriendServiceObserve {
  public void observeFriendChangedNotify(Observer<FriendChangedNotify> observer, boolean register) {
    ImStore.get().observe(ImStore.FRIEND_CHANGED, observer, register);
  }

  public void observeMuteListChangedNotify(
      Observer<MuteListChangedNotify> observer, boolean register) {
    ImStore.get().observe(ImStore.MUTE_CHANGED, observer, register);
  }
}
