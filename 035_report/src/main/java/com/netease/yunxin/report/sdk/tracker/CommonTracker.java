package com.netease.yunxin.report.sdk.tracker;

/**
 * A tracker that only names its events.
 */
public class CommonTracker extends AbsEventTracker {

    private final String eventName;

    public CommonTracker(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public String eventName() {
        return eventName;
    }
}
