/*
 * Parses the response to a call-info query. The base class sets dataCode, then parse copies the
 * call id, caller identity, modes, extra info, start time, channel name and timeout from the
 * body's data object. Unlike the join and update responses, it reads no token and no member list.
 * An empty body, invalid JSON or a missing data object leaves all fields at null or 0.
 */
package com.netease.yunxin.kit.call.group.internal.net.response;

import android.text.TextUtils;

import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import com.netease.yunxin.kit.alog.ALog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询通话信息响应类
 */
public final class QueryCallInfoResponse extends BaseResponse {

    public static final String TAG = "QueryCallInfoResponse";

    public String callId;
    public String callerAccId;
    public long callerRtcUid;
    public int inviteMode;
    public int rtcSafeMode;
    public int joinMode;
    public String extraInfo;
    public long startTimestamp;
    public String rtcChannelName;
    public int timeout;

    public QueryCallInfoResponse(int code, Throwable error, PassthroughProxyData data) {
        super(code, error, data);
    }

    @Override
    public void parse(PassthroughProxyData data) {
        super.parse(data);
        if (data == null || TextUtils.isEmpty(data.getBody())) {
            return;
        }
        // The opt getters never throw, so a JSONException here means the body itself was not valid
        // JSON and no field has been set.
        try {
            JSONObject body = new JSONObject(data.getBody());
            JSONObject dataObj = body.optJSONObject("data");
            if (dataObj == null) {
                return;
            }
            callId = dataObj.optString("callId");
            callerAccId = dataObj.optString("callerAccid");
            callerRtcUid = dataObj.optLong("callerUid");
            startTimestamp = dataObj.optLong("startTimestamp");
            inviteMode = dataObj.optInt("inviteMode");
            rtcSafeMode = dataObj.optInt("safeMode");
            joinMode = dataObj.optInt("joinMode");
            extraInfo = dataObj.optString("extraInfo");
            // This response takes the channel name from the key channelName, not rtcChannelName as
            // the other responses do, so a body carrying only rtcChannelName leaves this field as
            // an empty string.
            rtcChannelName = dataObj.optString("channelName");
            // timeout is read as a plain int with no unit conversion; a missing key gives 0.
            timeout = dataObj.optInt("timeout");
        } catch (JSONException e) {
            ALog.e(TAG, "parse error.", e);
        }
    }

    @Override
    public String toString() {
        return "QueryCallInfoResponse{"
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
                + ", callerAccId='"
                + callerAccId
                + '\''
                + ", callerRtcUid="
                + callerRtcUid
                + ", inviteMode="
                + inviteMode
                + ", rtcSafeMode="
                + rtcSafeMode
                + ", joinMode="
                + joinMode
                + ", extraInfo='"
                + extraInfo
                + '\''
                + ", startTimestamp="
                + startTimestamp
                + ", rtcChannelName='"
                + rtcChannelName
                + '\''
                + ", timeout="
                + timeout
                + '}';
    }
}
