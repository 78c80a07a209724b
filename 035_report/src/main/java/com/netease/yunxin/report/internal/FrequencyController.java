/*
 * Rate-limits events per tag by keeping the timestamps of the last accepted events and rejecting a
 * new one when that many were already accepted within the event's period. Each accepted event gets
 * an id from a counter shared by all instances.
 */
package com.netease.yunxin.report.internal;

import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.yunxin.report.sdk.event.AbsFrequencyEvent;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class FrequencyController {

    private HashMap<String, long[]> lastEventTimes = new HashMap<>();
    private static final AtomicLong requestIdCounter = new AtomicLong(0);

    public synchronized long checkFrequency(AbsFrequencyEvent frequencyEvent) {
        final String tag = frequencyEvent.tag();
        int times = frequencyEvent.times();
        final int period = frequencyEvent.period();

        // A return of 0 means the event passes unchecked and gets no request id.
        if (TextUtils.isEmpty(tag)) {
            return 0;
        } else if (frequencyEvent.isDisableFrequency()) {
            long requestId = requestIdCounter.incrementAndGet();
            frequencyEvent.setRequestId(requestId);
            return requestId;
        } else if (times <= 0 || period <= 0) {
            return 0;
        }

        // Sliding window of the last "times" event timestamps per tag
        long[] lastTimes = lastEventTimes.get(tag);
        if (lastTimes == null || lastTimes.length < times) {
            lastTimes = new long[times];
            for (int i = 0; i < times; i++) {
                lastTimes[i] = Integer.MIN_VALUE;
            }
            lastEventTimes.put(tag, lastTimes);
        }

        times = frequencyEvent.times();
        long currentTime = SystemClock.elapsedRealtime();
        int mSec = frequencyEvent.period() * 1000;
        // lastTimes[0] is the oldest of the last times accepted stamps. With times 3 and period
        // 10, events at 0 s, 1 s and 2 s pass. One at 5 s returns -1 because 5000 < 10000 ms, and
        // one at 10.5 s passes and drops the 0 s stamp.
        if (currentTime - lastTimes[0] < mSec) {
            return -1;
        } else {
            System.arraycopy(lastTimes, 1, lastTimes, 0, times - 1);
            lastTimes[times - 1] = currentTime;
        }

        long requestId = requestIdCounter.incrementAndGet();
        frequencyEvent.setRequestId(requestId);

        return requestId;
    }
}
