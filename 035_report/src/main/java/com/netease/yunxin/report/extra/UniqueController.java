package com.netease.yunxin.report.extra;

import com.netease.yunxin.report.sdk.event.AbsEvent;

import java.util.HashSet;

/**
 * Lets an event with a unique key through once; events without a key always pass.
 */
public class UniqueController {

    private final HashSet<String> keys = new HashSet<>();

    public synchronized boolean isDuplicate(AbsEvent event) {
        String key = event.uniqueKey();
        if (key == null) {
            return false;
        }
        return !keys.add(event.getClass().getName() + "/" + key);
    }
}
