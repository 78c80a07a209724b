// Stand-in for the IM SDK's NosServiceObserve: the progress of NosService uploads, on the main thread.
package com.netease.nimlib.sdk.nos;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.nos.model.NosTransferProgress;
import stubs.im.ImStore;

public class NosServiceObserve {
  public void observeNosTransferProgress(Observer<NosTransferProgress> observer, boolean register) {
    ImStore.get().observe(NosService.PROGRESS, observer, register);
  }
}
