/*
 * A Runnable base class that skips action() if cancel() was called before run() starts. Cancelling
 * after that point does not stop an action that is already running.
 */
package com.netease.yunxin.lite.util;

import com.netease.lava.webrtc.Logging;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public abstract class CancelableTask implements Runnable {

  private static final AtomicLong TASK_ID_GENERATOR = new AtomicLong(0L);

  private final String taskId;
  private final AtomicBoolean cancel = new AtomicBoolean(false);

  public CancelableTask(String customFlag) {
    // The counter is shared by all instances, so the first task built with the flag "upload" gets
    // the id "upload # 1".
    taskId = customFlag + " # " + TASK_ID_GENERATOR.incrementAndGet();
  }

  @Override
  public void run() {
    if (cancel.get()) {
      Logging.w("CancelableTask", taskId + " be canceled");
      return;
    }
    action();
  }

  public void cancel() {
    cancel.set(true);
  }

  public String getTaskId() {
    return taskId;
  }

  public boolean isCanceled() {
    return cancel.get();
  }

  public abstract void action();
}
