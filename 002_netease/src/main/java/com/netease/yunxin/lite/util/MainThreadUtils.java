/*
 * Runs a native callback on the Android main thread, either inline or by posting a task, and can
 * block the caller until the callback ends.
 */
package com.netease.yunxin.lite.util;

import android.os.Handler;
import android.os.Looper;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.concurrent.Semaphore;

@Keep
class MainThreadUtils {

  private static final Handler sHandler = new Handler(Looper.getMainLooper());

  @CalledByNative
  private static boolean isMainThread() {
    return Looper.getMainLooper().getThread() == Thread.currentThread();
  }

  @CalledByNative
  private static void run(long context, boolean wait) {
    Thread mainThread = Looper.getMainLooper().getThread();
    // Running inline on the main thread avoids posting a task and then waiting for it on the same
    // thread, a wait that would never return.
    if (mainThread == Thread.currentThread()) {
      nativeRun(context);
    } else {
      Task task = new Task(context);
      sHandler.post(task);
      if (wait) {
        task.waitDone();
      }
    }
  }

  private static class Task implements Runnable {

    private final Semaphore mSemaphore = new Semaphore(0);

    private long mNativeContext = 0;

    private Task(long context) {
      mNativeContext = context;
    }

    @Override
    public void run() {
      nativeRun(mNativeContext);
      // The permit is released only after nativeRun returns, so waitDone unblocks once the
      // callback has finished. acquireUninterruptibly ignores interrupts while it waits.
      mSemaphore.release();
    }

    private void waitDone() {
      mSemaphore.acquireUninterruptibly();
    }
  }

  private static native void nativeRun(long context);
}
