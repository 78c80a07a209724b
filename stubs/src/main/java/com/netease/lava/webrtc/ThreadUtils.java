// Stand-in for the WebRTC fork's ThreadUtils: run on a handler's thread ahead of its queue and wait.
package com.netease.lava.webrtc;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.CountDownLatch;

public class ThreadUtils {
  /** Runs r on handler's thread before anything queued there and waits for it, ignoring interrupts. */
  public static void invokeAtFrontUninterruptibly(Handler handler, Runnable r) {
    if (handler.getLooper() == Looper.myLooper()) {
      r.run();
      return;
    }
    CountDownLatch done = new CountDownLatch(1);
    RuntimeException[] failure = new RuntimeException[1];
    handler.postAtFrontOfQueue(() -> {
      try {
        r.run();
      } catch (RuntimeException e) {
        failure[0] = e;
      }
      done.countDown();
    });
    boolean interrupted = false;
    while (true) {
      try {
        done.await();
        break;
      } catch (InterruptedException e) {
        interrupted = true;
      }
    }
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
    if (failure[0] != null) {
      throw failure[0];
    }
  }
}
