/*
 * Parses the response to an invite request and keeps only the call id from the body's data object,
 * on top of the base class's dataCode. callId stays null when the body is empty, is invalid, or
 * lacks a data object.
 */
package com.netease.yunxin.kit.call.group.internal.net.response;

import android.text.TextUtils;

import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import com.netease.yunxin.kit.alog.ALog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请响应类
 */
public final class InviteResponse extends BaseResponse {

    public static final String TAG = "InviteResponse";

    public String callId;

    public InviteResponse(int code, Throwable error, PassthroughProxyData data) {
        super(code, error, data);
    }

    @Override
    public void parse(PassthroughProxyData data) {
        super.parse(data);
        if (data == null || TextUtils.isEmpty(data.getBody())) {
            return;
        }
        try {
            JSONObject body = new JSONObject(data.getBody());
            JSONObject dataObj = body.optJSONObject("data");
            if (dataObj == null) {
                return;
            }
            callId = dataObj.optString("callId");
        } catch (JSONException e) {
            ALog.e(TAG, "parse error.", e);
        }
    }

    @Override
    public String toString() {
        // Unlike the sibling response classes, this text leaves out dataCode, so the business code
        // does not show in logs of this type.
        return "InviteResponse{"
                + "code="
                + code
                + ", error="
                + error
                + ", proxyData="
                + getDataContent(proxyData)
                + ", callId='"
                + callId
                + '\''
                + '}';
    }
}
