/*
 * Reports a media relay event through the cycle reporter and adds no fields of its own, since
 * extraJson leaves the content untouched.
 */
package com.netease.lava.nertc.reporter.api;

import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaRelayEvent extends AbsEvent {
    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    @Override
    public void extraJson(JSONObject content) throws JSONException {
    }

}
