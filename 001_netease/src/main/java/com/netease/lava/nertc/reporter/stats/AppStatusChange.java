/*
 * Reports whether the app is in the foreground or background, routed to CycleEventReporter and
 * serialized as one "status" value.
 */
package com.netease.lava.nertc.reporter.stats;

import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStatusChange extends AbsEvent {
    public static final int STATUS_FOREGROUND = 0;
    public static final int STATUS_BACKGROUND = 1;

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    private final int status;

    /**
     * Stores any int unchecked, not only the two constants.
     */
    public AppStatusChange(int status) {
        this.status = status;
    }

    /**
     * true maps to 0 and false maps to 1.
     */
    public AppStatusChange(boolean isForeground) {
        this.status = isForeground ? STATUS_FOREGROUND : STATUS_BACKGROUND;
    }

    @Override
    public void extraJson(JSONObject extraJson) throws JSONException {
        extraJson.put("status", status);
    }
}
