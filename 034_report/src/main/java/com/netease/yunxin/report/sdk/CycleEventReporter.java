/*
 * Reporter that sends on a fixed 60-second cycle, and also at once when more than 50 events have
 * arrived since the last report.
 */
package com.netease.yunxin.report.sdk;

import android.os.Handler;
import android.os.SystemClock;

import com.netease.yunxin.report.internal.ReportLogger;

import java.io.File;

public class CycleEventReporter extends AbsEventReport {
  private static final int REPORT_INTERVAL = 60 * 1000;
  private static final int EVENT_THRESHOLD_COUNT = 50;
  private static final String TAG = "CycleEventReporter";

  private int eventCount;

  public CycleEventReporter(Handler handler, File file, ReportComponent reportComponent) {
    super(handler, file, reportComponent);
  }

  /**
   * Only schedules the first cycle; unlike the base method it does not reset released or clear
   * trackers.
   */
  @Override
  public void startMonitor() {
    handler.postDelayed(
        () -> {
          cycleReport();
        },
        REPORT_INTERVAL);
  }

  private void cycleReport() {
    if (released) {
      return;
    }
    long start = SystemClock.elapsedRealtime();
    report();
    long costTime = SystemClock.elapsedRealtime() - start;
    // The report's own duration is subtracted, e.g. a 1500 ms report sets the next one 58500 ms
    // later; a longer report runs the next at once.
    long delay = REPORT_INTERVAL - costTime;
    handler.postDelayed(
        () -> {
          cycleReport();
        },
        delay > 0 ? delay : 0);
  }

  @Override
  public void addEvent(IEvent event) {
    super.addEvent(event);
    // The count rises even when the base class ignored the event, so the 51st call triggers an
    // early report.
    eventCount++;
    if (eventCount > EVENT_THRESHOLD_COUNT) {
      ReportLogger.info(reportComponent.getSdkType(), TAG, "event count is larger than 50");
      report();
    }
  }

  @Override
  protected void report() {
    super.report();
    eventCount = 0;
  }

  @Override
  protected String tag() {
    return TAG;
  }
}
