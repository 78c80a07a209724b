// Stand-in for the IM SDK's SystemMessageObserver: system notices and their unread count.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.system.SystemMessage;
import stubs.im.ImStore;

public class SystemMessageObserver {
  public void observeReceiveSystemMsg(Observer<SystemMessage> observer, boolean register) {
    ImStore.get().observe(ImStore.SYSTEM_MESSAGE, observer, register);
  }

  public void observeUnreadCountChange(Observer<Integer> observer, boolean register) {
    ImStore.get().observe(ImStore.SYSTEM_UNREAD, observer, register);
  }
}
