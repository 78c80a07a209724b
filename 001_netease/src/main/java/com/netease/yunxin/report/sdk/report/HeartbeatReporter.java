/*
 * Sends each heartbeat event in a request of its own instead of batching, using one
 * HeartbeatEventTracker. addEvent stores the event and reports at once. report takes an available
 * event, posts the common block with the event under the tracker's name, then repeats. A failed
 * post marks that event for retry and, until its retries are used up, reposts the same content
 * after the event's retry delay; these retries are per event and are not deduplicated like the
 * base class's.
 */
package com.netease.yunxin.report.sdk.report;

import android.os.Handler;
import android.util.Log;

import com.netease.yunxin.report.extra.ReportHttpStack;
import com.netease.yunxin.report.extra.ReportLog;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;
import com.netease.yunxin.report.sdk.tracker.HeartbeatEventTracker;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class HeartbeatReporter extends AbsEventReport {

    private static final String TAG = "HeartbeatReporter";
    /**
     * Set only by setupTrackers; while it is null, addEvent and report do nothing.
     */
    private HeartbeatEventTracker heartbeatTracker;

    public HeartbeatReporter(Handler handler, File zipDir, ReportComponent reportComponent) {
        super(handler, zipDir, reportComponent);
    }

    /**
     * Returns silently when no event or content was built. A retry reuses the same content, so its
     * common time stays that of the first attempt.
     */
    private void checkHeartbeatReportResult(boolean retryTry, ReportHttpStack.HttpStackResponse response, AbsEvent heartBeatEvent, JSONObject content) {
        if (heartBeatEvent == null || content == null) {
            return;
        }

        ReportLog.info(reportComponent.getSdkType(), logTag(), "reporter, len : " + content.toString().length() + ", is retry : "
                + retryTry + " , result : " + (response != null ? response : " null "));

        boolean retry = needRetry(response);
        if (!retry) {
            return;
        }

        heartBeatEvent.markRetry();
        if (heartBeatEvent.retryUseUp()) {
            return;
        }

        int at = heartBeatEvent.nextRetryTime();

        boolean ret = handler.postDelayed(() -> heartbeatRetry(heartBeatEvent, content), at);
        ReportLog.info(reportComponent.getSdkType(), logTag(), "next try : time  " + at + " , post ret : " + ret);
    }

    /**
     * Reposts the stored content unchanged; an exception leaves response null, which needRetry
     * treats as another failure.
     */
    private void heartbeatRetry(AbsEvent heartBeatEvent, JSONObject content) {
        ReportHttpStack.HttpStackResponse response = null;
        try {
            response = httpPost(content);
        } catch (Exception e) {
            e.printStackTrace();
        }

        checkHeartbeatReportResult(true, response, heartBeatEvent, content);
    }

    @Override
    public void addEvent(AbsEvent event) {
        // Unlike the base class, there is no lookup by event class, so every non-null event goes
        // to the single heartbeat tracker.
        if (released || event == null || heartbeatTracker == null) {
            return;
        }

        heartbeatTracker.addEvent(event);
        report();
    }

    @Override
    protected void report() {
        if (heartbeatTracker == null) {
            return;
        }

        AbsEvent heartBeatEvent = null;
        JSONObject content = null;
        ReportHttpStack.HttpStackResponse response = null;
        try {
            heartBeatEvent = heartbeatTracker.getAvailableEvent();
            if (heartBeatEvent == null) {
                return;
            }
            JSONObject event = heartBeatEvent.toJson();
            if (event == null) {
                return;
            }
            JSONObject common = createCommonJson();
            content = new JSONObject();
            content.putOpt("common", common);
            content.put(heartbeatTracker.eventName(), event);
            response = httpPost(content);
        } catch (Exception e) {
            e.printStackTrace();
            ReportLog.error(reportComponent.getSdkType(), logTag(), "reporter exception : " + Log.getStackTraceString(e));
        }
        checkHeartbeatReportResult(false, response, heartBeatEvent, content);
        // keep reporting until no heartbeat event is left
        report();
    }

    @Override
    protected String tag() {
        return TAG;
    }

    /**
     * Accepts exactly one tracker or null. A tracker that is not a HeartbeatEventTracker fails the
     * cast. With null, the base map is cleared, but the previous heartbeatTracker stays in place.
     */
    @Override
    public void setupTrackers(HashMap<Class, AbsEventTracker> trackers) {
        if (trackers != null && trackers.size() != 1) {
            throw new RuntimeException("heartbeat tracker count must be 1");
        }
        if (trackers != null) {
            heartbeatTracker = (HeartbeatEventTracker) trackers.values().toArray()[0];
        }
        super.setupTrackers(trackers);
    }
}
