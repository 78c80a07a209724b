/*
 * Sends heartbeat events one at a time as soon as they are added, using a single heartbeat tracker
 * instead of batching across trackers. report takes the next available event, posts it with the
 * common block under the tracker's event name, then calls itself again until the tracker has none
 * left. A failed post is retried with the same body on the Handler, driven by that event's own
 * retry counter and backoff, apart from the base class's retry maps.
 */
package com.netease.yunxin.report.sdk.report;

import android.os.Handler;
import android.util.Log;

import com.netease.yunxin.report.internal.HttpRequester;
import com.netease.yunxin.report.internal.ReportLogger;
import com.netease.yunxin.report.sdk.ReportComponent;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.tracker.AbsEventTracker;
import com.netease.yunxin.report.sdk.tracker.HeartbeatEventTracker;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

public class HeartbeatReporter extends AbsEventReport {

    private static final String TAG = "HeartbeatReporter";

    private HeartbeatEventTracker heartbeatTracker;

    public HeartbeatReporter(Handler handler, File zipPath, ReportComponent reportComponent) {
        super(handler, zipPath, reportComponent);
    }

    @Override
    public void addEvent(AbsEvent event) {
        if (released || event == null) {
            return;
        }
        if (heartbeatTracker == null) {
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
        HttpRequester.Response httpResult = null;
        AbsEvent event = null;
        JSONObject reqBody = null;
        try {
            event = heartbeatTracker.getAvailableEvent();
            if (event == null) {
                return;
            }
            JSONObject evtInfo = event.toJson();
            if (evtInfo == null) {
                return;
            }
            JSONObject commonInfo = createCommonJson();
            reqBody = new JSONObject();
            reqBody.putOpt("common", commonInfo);
            reqBody.put(heartbeatTracker.eventName(), evtInfo);
            httpResult = httpPost(reqBody);
        } catch (Exception e) {
            e.printStackTrace();
            ReportLogger.error(reportComponent.getSdkType(), logTag(), "reporter exception : " + Log.getStackTraceString(e));
        }

        checkHeartbeatReportResult(false, httpResult, event, reqBody);
        // Called after every attempt, whether it succeeded or not, so the loop ends only when
        // getAvailableEvent returns null or an event produces null JSON.
        this.report();
    }

    private void checkHeartbeatReportResult(boolean isRetry, HttpRequester.Response result, AbsEvent event, JSONObject body) {
        if (event == null) {
            return;
        }
        if (body == null) {
            // A null body means the request was never built, e.g. createCommonJson threw, so there
            // is nothing to resend.
            return;
        }
        ReportLogger.info(reportComponent.getSdkType(), logTag(), "reporter, len : " + body.toString().length()
                + ", is retry : " + isRetry + " , result : " + (result != null ? result : " null "));
        if (!needRetry(result)) {
            return;
        }
        event.markRetry();
        // Marking before the check means three delayed retries follow the first send when the
        // count is the default 3. The delays come from retriedCount 1, 2 and 3: about 2.5 to 10 s,
        // then [10, 20) s, then [20, 40) s.
        if (event.retryUseUp()) {
            return;
        }
        int gap = event.nextRetryTime();
        boolean ret = handler.postDelayed(() -> heartbeatRetry(event, body), gap);
        ReportLogger.info(reportComponent.getSdkType(), logTag(), "next try : time " + " " + gap + " , post ret : " + ret);
    }

    private void heartbeatRetry(AbsEvent event, JSONObject body) {
        HttpRequester.Response result = null;
        try {
            result = httpPost(body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        checkHeartbeatReportResult(true, result, event, body);
    }

    @Override
    protected String tag() {
        return TAG;
    }

    @Override
    public void setupTrackers(HashMap<Class, AbsEventTracker> trackers) {
        // Null is allowed and keeps the current tracker; any non-null map must hold exactly one
        // entry.
        if (trackers != null && trackers.size() != 1) {
            throw new RuntimeException("heartbeat tracker count must be 1");
        }
        if (trackers != null) {
            heartbeatTracker = (HeartbeatEventTracker) trackers.values().toArray()[0];
        }
        super.setupTrackers(trackers);
    }
}
