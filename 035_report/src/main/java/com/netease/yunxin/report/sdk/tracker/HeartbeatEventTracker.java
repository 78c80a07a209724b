/*
 * Heartbeat tracker whose name defaults to "heartbeat"; getAvailableEvent takes out the oldest
 * event added to onceList, or returns null when onceList is empty.
 */
package com.netease.yunxin.report.sdk.tracker;

import android.text.TextUtils;

import com.netease.yunxin.report.sdk.event.AbsEvent;

public class HeartbeatEventTracker extends AbsEventTracker {

    private String eventName = "heartbeat";

    public AbsEvent getAvailableEvent() {
        if (!onceList.isEmpty()) {
            return onceList.remove(0);
        }
        return null;
    }

    @Override
    public String eventName() {
        return eventName;
    }

    public void setEventName(String name) {
        // A null or empty name is ignored, keeping the previous name.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        eventName = name;
    }
}
