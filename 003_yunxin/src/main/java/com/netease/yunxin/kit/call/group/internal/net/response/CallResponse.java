/*
 * Parses the response to a call-creation request. After the base class sets dataCode, parse reads
 * the same body again and copies the call id, caller uid, token, start time and channel name from
 * its data object. These fields stay null or 0 when the body is empty, is invalid, or has no data
 * object.
 */
package com.netease.yunxin.kit.call.group.internal.net.response;

import android.text.TextUtils;

import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import com.netease.yunxin.kit.alog.ALog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建通话响应类
 */
public final class CallResponse extends BaseResponse {

    private static final String TAG = "CallResponse";

    public String callId;
    public long callerRtcUid;
    public String rtcToken;
    public long startTimestamp;
    public String rtcChannelName;

    public CallResponse(int code, Throwable error, PassthroughProxyData data) {
        super(code, error, data);
    }

    @Override
    public void parse(PassthroughProxyData data) {
        super.parse(data);
        if (data == null || TextUtils.isEmpty(data.getBody())) {
            return;
        }
        // Only the JSONObject constructor can throw here, since the opt getters return defaults,
        // so either every field below is set or none is. Invalid JSON is logged once by the base
        // class and again here.
        try {
            JSONObject body = new JSONObject(data.getBody());
            JSONObject dataObj = body.optJSONObject("data");
            if (dataObj == null) {
                return;
            }
            callId = dataObj.optString("callId");
            // The JSON key is callerUid; a missing key gives 0, and a missing string key gives an
            // empty string.
            callerRtcUid = dataObj.optLong("callerUid");
            startTimestamp = dataObj.optLong("startTimestamp");
            rtcToken = dataObj.optString("rtcToken");
            rtcChannelName = dataObj.optString("rtcChannelName");
        } catch (JSONException e) {
            ALog.e(TAG, "parse error.", e);
        }
    }

    @Override
    public String toString() {
        return "CallResponse{"
                + "code="
                + code
                + ", error="
                + error
                + ", proxyData="
                + getDataContent(proxyData)
                + ", dataCode="
                + dataCode
                + ", callId='"
                + callId
                + '\''
                + ", callerRtcUid="
                + callerRtcUid
                + ", rtcToken='"
                + rtcToken
                + '\''
                + ", startTimestamp="
                + startTimestamp
                + ", rtcChannelName='"
                + rtcChannelName
                + '\''
                + '}';
    }
}
