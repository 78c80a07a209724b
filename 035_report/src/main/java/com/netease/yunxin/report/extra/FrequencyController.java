/*
 * Rate-limits report events per tag with a sliding window: for each tag it keeps the timestamps of
 * the last `times` accepted calls, oldest first, in a shared map. checkFrequency is synchronized,
 * so that map is only touched by one caller at a time. It returns 0 for an unusable event, -1 for
 * a dropped one, or a new positive id from a counter shared by all instances.
 */
package com.netease.yunxin.report.extra;

import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.yunxin.report.sdk.event.AbsFrequencyEvent;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 日志频率控制器
 */
public class FrequencyController {
    /**
     * Static, so request ids are unique and increasing across every controller in the process.
     */
    private static final AtomicLong requestIdCounter = new AtomicLong(0);

    //记录些各个事件类型最后一次调用的时间戳
    private HashMap<String, long[]> lastCallTimes = new HashMap<>();

    /**
     * 判断当前事件是否能被频率控制放过
     */
    public synchronized long checkFrequency(AbsFrequencyEvent event) {
        String tag = event.tag();
        int times = event.times();
        int period = event.period();
        // An empty tag has no window to check, so the event is rejected with 0 rather than -1.
        if (TextUtils.isEmpty(tag)) {
            return 0;
        }
        if (event.isDisableFrequency()) {
            long requestId = requestIdCounter.incrementAndGet();
            event.setRequestId(requestId);
            return requestId;
        }
        if (times < 1 || period < 1) {
            return 0;
        }
        long[] callTimes = lastCallTimes.get(tag);
        // A new array is also built when `times` has grown past the stored length.
        if (callTimes == null || callTimes.length < times) {
            callTimes = new long[times];
            for (int i = 0; i < callTimes.length; i++) {
                // MIN_VALUE makes `now - callTimes[0]` huge, so the first `times` calls always
                // pass.
                callTimes[i] = Integer.MIN_VALUE;
            }
            // 如果缓存中的频率记录数量较少（第一次上报或参数发生变更），需要重新生成一份历史时间戳信息
            lastCallTimes.put(tag, callTimes);
        }
        int lastIndex = event.times() - 1;
        long requestId;
        long now = SystemClock.elapsedRealtime();
        // Index 0 is the oldest of the last `times` accepted calls. With times=3 and period=10,
        // passes at 0s, 1s and 2s make a call at 5s fail (5000 < 10000), while one at 10s passes
        // (10000 is not less).
        if (now - callTimes[0] < event.period() * 1000) {
            //频率限制区间内有超过次数的record，则走丢弃逻辑
            requestId = -1;
        } else {
            //若当前不需要丢弃，则需要形成新的record区间,并直接放过请求，记录请求ID
            System.arraycopy(callTimes, 1, callTimes, 0, lastIndex);
            // The oldest stamp was shifted out above and `now` goes in as the newest.
            callTimes[lastIndex] = now;
            requestId = requestIdCounter.incrementAndGet();
            event.setRequestId(requestId);
        }
        return requestId;
    }
}
