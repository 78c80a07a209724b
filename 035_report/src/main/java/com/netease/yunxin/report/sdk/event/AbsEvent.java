/*
 * Holds the shared state of a reportable event: its ids (uid, cid, time), a one-time local clock
 * stamp, a retry counter and the backoff that spaces retries. Reporters call markRetry after a
 * failed send, check retryUseUp, and ask nextRetryTime for the delay. toJson writes the positive
 * identity fields, then lets the subclass add its own through extraJson. getTime prefers an
 * explicit time; otherwise it shifts the local stamp by the ReportManager's server offset, so
 * setReportManager and markLocalTime must run before serialising to get a corrected time.
 */
package com.netease.yunxin.report.sdk.event;

import com.netease.yunxin.report.sdk.ReportManager;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsEvent implements IEvent {
    public static final int IMPORT_RETRY_COUNT = 4;
    public static final int NORMAL_RETRY_COUNT = 3;
    /**
     * Counts failures recorded by markRetry; it starts at 0 and only grows.
     */
    private int retriedCount = 0;

    /**
     * 基础重试时间 10s
     */
    public static final int BASE_TIME_MS = 10 * 1000;
    /**
     * retry随机器
     */
    protected static final Random TIME_RANDOM = new Random();

    private long uid;
    private long cid;
    private long time;
    private long localTimeMS;
    private long localTimeNS;
    private ReportManager reportManager;

    @Override
    public boolean canReport() {
        return true;
    }

    @Override
    public String uniqueKey() {
        return null;
    }

    public final void markRetry() {
        retriedCount++;
    }

    public final boolean retryUseUp() {
        // The test is strictly greater, so with the default of 3 the event is used up only after
        // the fourth markRetry; a caller that marks and then checks gets three scheduled retries.
        return retriedCount > retryCount();
    }

    @Override
    public int retryCount() {
        return NORMAL_RETRY_COUNT;
    }

    /**
     * 计算下次重试的时间
     * 前两次在 [基础时间 / 4, 基础时间) 内随机，之后为 基础时间 * 2^(retry - 2) 加上同等范围内的随机值
     * @param retry 当前重试次数
     * @return 重试时间，毫秒
     */
    int calculateRetryTime(int retry) {
        // Counts 0 and 1 give 3*[0,9999]/4 + 2500, about 2500 to 10000 ms. From 2 on the base
        // doubles: retry 2 gives [10000, 20000) and retry 3 gives [20000, 40000).
        if (retry < 2) {
            int val = 3 * TIME_RANDOM.nextInt(BASE_TIME_MS) / 4;
            return val + BASE_TIME_MS / 4;
        } else {
            int val = BASE_TIME_MS * (1 << (retry - 2));
            return val + TIME_RANDOM.nextInt(val);
        }
    }

    public final int nextRetryTime() {
        return calculateRetryTime(retriedCount);
    }

    public final void setUid(long uid) {
        this.uid = uid;
    }

    public final void setCid(long cid) {
        this.cid = cid;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public JSONObject toJson() throws JSONException{
        JSONObject json = new JSONObject();
        // Zero or negative ids and times are left out of the JSON entirely.
        if(getUid() > 0) {
            json.putOpt("uid" , getUid());
        }
        if(getCid() > 0) {
            json.putOpt("cid" , getCid());
        }
        if(getTime() > 0) {
            json.putOpt("time" , getTime());
        }
        extraJson(json);
        return json;
    }

    public long getUid() {
        return uid;
    }

    public long getCid() {
        return cid;
    }

    /**
     * The time set, else the local time marked, moved by the manager's server time difference.
     */
    public long getTime() {
        if (time > 0 || localTimeMS == 0) {
            return time;
        }
        return localTimeMS + (reportManager != null ? reportManager.getDiffTimeMS() : 0);
    }

    public long getTimeNS() {
        return localTimeNS + (reportManager != null ? reportManager.getDiffTimeNS() : 0);
    }

    /**
     * Stamps the local clocks once: a later call keeps the first stamp, so an event buffered
     * before it is added keeps the time it happened.
     */
    public final void markLocalTime() {
        if (localTimeMS == 0) {
            localTimeMS = System.currentTimeMillis();
            localTimeNS = System.nanoTime();
        }
    }

    public final void setReportManager(ReportManager reportManager) {
        this.reportManager = reportManager;
    }
}
