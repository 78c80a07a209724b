// Stand-in for the IM SDK's PassthroughServiceObserve: what app servers push to the account logged in
// through the IM connection (an app-server stand-in calls notify), on the main thread; pushes to an
// account that is not logged in wait until it logs in.
package com.netease.nimlib.sdk.passthrough;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.passthrough.model.PassthroughNotifyData;
import stubs.im.ImStore;

public class PassthroughServiceObserve {
  private static final String NOTIFY = "passthroughNotify";

  public void observePassthroughNotify(Observer<PassthroughNotifyData> observer, boolean register) {
    ImStore.get().observe(NOTIFY, observer, register);
  }

  /** An app server (from) pushes body to account. */
  public static void notify(String account, String from, String body) {
    ImStore.get().emit(account, NOTIFY, new PassthroughNotifyData(from, body));
  }
}
