/*
 * Shared retry bookkeeping for events: a counter raised by markRetry, a cap from retryCount, and a
 * randomized delay that grows with the retries made so far.
 */
package com.netease.yunxin.report.sdk;

import java.util.Random;

public abstract class AbsEvent implements IEvent {
  protected static final int NORMAL_RETRY_COUNT = 3;
  protected static final int IMPORT_RETRY_COUNT = 4;
  protected static final int BASE_TIME_MS = 10 * 1000;

  protected static final Random TIME_RANDOM = new Random();

  private int retriedCount = 0;

  @Override
  public int retryCount() {
    return NORMAL_RETRY_COUNT;
  }

  @Override
  public int nextRetryTime() {
    return calculateRetryTime(retriedCount);
  }

  /**
   * For count 0 or 1 the delay is 2500 + 3*r/4 with r in [0, 10000), so 2500 to 9999 ms; from
   * count 2 it doubles, e.g. count 2 gives 10000 to 19999 ms and count 3 gives 20000 to 39999 ms.
   */
  protected int calculateRetryTime(int count) {
    int time;
    if (count < 2) {
      int base = BASE_TIME_MS / 4;
      time = base + 3 * TIME_RANDOM.nextInt(BASE_TIME_MS) / 4;
      return time;
    }
    int base = (int) (BASE_TIME_MS * (1 << (count - 2)));

    time = base + TIME_RANDOM.nextInt(base);

    return time;
  }

  @Override
  public void markRetry() {
    retriedCount++;
  }

  @Override
  public boolean retryUseUp() {
    // With the default cap of 3 this turns true only after the fourth markRetry.
    return retriedCount > retryCount();
  }
}
