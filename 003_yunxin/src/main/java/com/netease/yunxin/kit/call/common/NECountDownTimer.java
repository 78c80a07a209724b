/*
 * Runs one countdown per call and reports each remaining time and the end to a TimerNotify. Both
 * start and cancel log at once. They then post their real work to the main looper through one
 * shared static handler, so the timer and the isRunning flag change only on the main thread, in
 * call order. While a countdown runs, a new start is dropped, and cancel does nothing unless one
 * runs.
 */
package com.netease.yunxin.kit.call.common;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.netease.yunxin.kit.alog.ALog;
import com.netease.yunxin.kit.alog.ParameterMap;

/**
 * 群组通话计时器
 */
public class NECountDownTimer {
  private static final String TAG = "GroupCountDownTimer";

  private static final Handler handler = new Handler(Looper.getMainLooper());

  private CountDownTimer countDownTimer;

  /**
   * Set true when a countdown starts and on every tick, and cleared by onFinish and by cancel; it
   * gates both start and cancel.
   */
  private boolean isRunning = false;

  public void start(final String callId, final long millisInFuture, final TimerNotify notify) {
    ALog.d(
        TAG,
        new ParameterMap("start")
            .append("isRunning", isRunning)
            .append("countDownTimer", countDownTimer)
            .append("callId", callId)
            .append("millisInFuture", millisInFuture)
            .append("notify", notify)
            .toValue());

    handler.post(
        () -> {
          if (isRunning) {
            return;
          }

          // A finished countdown leaves countDownTimer set with isRunning false, so it is
          // cancelled here before it is replaced.
          if (countDownTimer != null) {
            countDownTimer.cancel();
            ALog.d(TAG, "cancel before start.");
          }

          // Ticks about once a second: with millisInFuture 5000, onTick gets roughly 5000, 4000
          // and so on as time runs down, then onFinish is called.
          countDownTimer =
              new CountDownTimer(millisInFuture, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                  ALog.d(TAG, "onTick " + millisUntilFinished);
                  isRunning = true;
                  if (notify != null) {
                    notify.onTick(callId, millisUntilFinished);
                  }
                }

                @Override
                public void onFinish() {
                  ALog.d(TAG, "onFinish");
                  isRunning = false;
                  if (notify != null) {
                    notify.onFinish();
                  }
                }
              };

          countDownTimer.start();
          ALog.d(TAG, "start");
          isRunning = true;
        });
  }

  public void cancel() {
    ALog.d(
        TAG,
        new ParameterMap("cancel")
            .append("isRunning", isRunning)
            .append("countDownTimer", countDownTimer)
            .toValue());

    handler.post(
        () -> {
          if (!isRunning) {
            return;
          }
          isRunning = false;
          if (countDownTimer != null) {
            countDownTimer.cancel();
            ALog.d(TAG, "cancel");
          }
          countDownTimer = null;
        });
  }

  public interface TimerNotify {
    void onTick(String callId, long millisUntilFinished);

    void onFinish();
  }
}
