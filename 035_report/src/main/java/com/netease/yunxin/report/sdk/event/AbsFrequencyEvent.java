/*
 * Extends the event base with a rate-limit description (a tag, a count and a period in seconds,
 * both defaulting to 10), a request id and a switch that turns the limit off. Subclasses must
 * supply tag and extraJson.
 */
package com.netease.yunxin.report.sdk.event;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbsFrequencyEvent extends AbsEvent {
    private static final int DEFAULT_TIMES = 10;
    private static final int DEFAULT_PERIOD_SECOND = 10;

    private long frequencyId = -1L;
    private boolean disableFrequency = false;

    public abstract String tag();

    /**
     * 超过次数会被限流
     * @return 次数
     */
    public int times() {
        return DEFAULT_TIMES;
    }

    /**
     * 间隔 * 次数内会被限流
     * @return 间隔
     */
    public int period() {
        return DEFAULT_PERIOD_SECOND;
    }

    public void setRequestId(long requestId) {
        this.frequencyId = requestId;
    }

    public long getRequestId() {
        return frequencyId;
    }

    public boolean isDisableFrequency() {
        return disableFrequency;
    }

    public void setDisableFrequency(boolean disableFrequency) {
        this.disableFrequency = disableFrequency;
    }

    @Override
    public JSONObject toJson() throws JSONException{
        JSONObject json = super.toJson();
        // With the default null key putOpt writes nothing, so the request id (-1 until set)
        // appears only when a subclass names a key.
        json.putOpt(getRequestIdKey() , getRequestId());
        return json;
    }

    @Override
    public abstract void extraJson(JSONObject json) throws JSONException;

    /**
     * 默认不需要增加requestid
     */
    public String getRequestIdKey() {
        return null;
    }
}
