// Stand-in for the IM SDK's PassthroughServiceObserve: observers of the notifications app servers
// push to the account logged in (the IM stand-in's PASSTHROUGH topic; the room server stand-in
// sends its room events this way).
package com.netease.nimlib.sdk.passthrough;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData;
import stubs.im.ImStore;

public class PassthroughServiceObserve {
  public void observePassthroughNotify(Observer<PassthroughNotifyData> observer, boolean register) {
    ImStore.get().observe(ImStore.PASSTHROUGH, observer, register);
  }
}
