/*
 * Reports tracked events on a fixed one-minute cycle, and also early when the number of added
 * events passes the component's threshold. Every report, timed or early, resets the count.
 */
package com.netease.yunxin.report.sdk.report;

import android.os.Handler;
import android.os.SystemClock;

import com.netease.yunxin.report.extra.ReportLog;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.event.AbsEvent;

import java.io.File;

public class CycleEventReporter extends AbsEventReport {

    private static final int REPORT_INTERVAL = 60 * 1000;
    private static final String TAG = "CycleEventReporter";

    public CycleEventReporter(Handler handler, File zipDir, ReportComponent reportComponent) {
        super(handler, zipDir, reportComponent);
    }

    @Override
    public void startMonitor() {
        handler.postDelayed(this::cycleReport, REPORT_INTERVAL);
    }

    private void cycleReport() {
        if (released) {
            return;
        }
        long current = SystemClock.elapsedRealtime();
        report();
        long reportCost = SystemClock.elapsedRealtime() - current;
        // Subtracts the report's own duration so cycles stay about 60 s apart from start to start:
        // a 1500 ms report gives a 58500 ms delay, and a report longer than the interval
        // reschedules at once.
        long delay = REPORT_INTERVAL - reportCost;
        handler.postDelayed(this::cycleReport, delay > 0 ? delay : 0);
    }

    private int eventCount;

    @Override
    public void addEvent(AbsEvent event) {
        super.addEvent(event);
        eventCount++;
        // The test is strictly greater: with a threshold of 50, the 51st counted event triggers
        // the report.
        if (eventCount > reportComponent.getEventThresholdCount()) {
            ReportLog.info(reportComponent.getSdkType() , TAG, "event count is larger than " + reportComponent.getEventThresholdCount());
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
