/*
 * Samples nextRetryTime 50 times per retry count: the first two counts lie in [2500, 10000), then
 * [10000, 20000) and [20000, 40000); after four markRetry calls, retryUseUp is true.
 */
package com.netease.yunxin.report.sdk.event;

import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

public class AbsEventTest {
  @Test
  public void retryDelayGrowsFromAQuarterOfTheBaseToDoublingBackOff() {
    AbsEvent event = new AbsEvent() {
      @Override public void extraJson(JSONObject json) {}
      @Override public Class reportClass() { return null; }
    };
    int[][] ranges = {{2500, 10000}, {2500, 10000}, {10000, 20000}, {20000, 40000}};
    for (int[] range : ranges) {
      for (int i = 0; i < 50; i++) {
        int delay = event.nextRetryTime();
        assertTrue(delay + " in " + range[0] + ".." + range[1], delay >= range[0] && delay < range[1]);
      }
      event.markRetry();
    }
    assertTrue(event.retryUseUp());
  }
}
