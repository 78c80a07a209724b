// Stand-in for the IM SDK's SdkLifecycleObserver: tells, on the main thread, whether the SDK has
// finished starting in the main process (true once NIMClient.init has run).
package com.netease.nimlib.sdk.lifecycle;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import java.util.ArrayList;
import java.util.List;

public class SdkLifecycleObserver {
  private final List<Observer<Boolean>> waiting = new ArrayList<>();

  public synchronized void observeMainProcessInitCompleteResult(Observer<Boolean> observer, boolean register) {
    waiting.remove(observer);
    if (register) {
      waiting.add(observer);
      if (NIMClient.hasInit()) {
        initCompleted();
      }
    }
  }

  /** NIMClient.init has run: the observers are told. */
  public synchronized void initCompleted() {
    for (Observer<Boolean> observer : new ArrayList<>(waiting)) {
      new Handler(Looper.getMainLooper()).post(() -> {
        synchronized (this) {
          if (!waiting.contains(observer)) {
            return;
          }
        }
        observer.onEvent(true);
      });
    }
  }
}
