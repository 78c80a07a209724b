/*
 * Wraps the outcome of one passthrough proxy request: the transport status and error given at
 * construction, plus a business code read from the JSON body by parse. The constructor does not
 * parse, so callers build the object and then call parse. isSuccessfull is true only when the
 * transport code is 200 and parse has set dataCode to 0. Subclasses extend parse to read fields
 * from the body's data object.
 */
package com.netease.yunxin.kit.call.group.internal.net.response;

import android.text.TextUtils;

import com.netease.nimlib.sdk.passthrough.model.PassthroughProxyData;
import com.netease.yunxin.kit.alog.ALog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础响应类
 */
public class BaseResponse {

    private static final String TAG = "BaseResponse";

    public final int code;
    public final Throwable error;
    public final PassthroughProxyData proxyData;

    /**
     * Stays -1 when parse is never called, the body is null or empty, or the body is not valid
     * JSON, so isSuccessfull is false in each of these cases.
     */
    public int dataCode = -1;

    public BaseResponse(int code, Throwable error, PassthroughProxyData proxyData) {
        this.code = code;
        this.error = error;
        this.proxyData = proxyData;
    }

    public void parse(PassthroughProxyData data) {
        if (data == null || TextUtils.isEmpty(data.getBody())) {
            return;
        }
        try {
            JSONObject body = new JSONObject(data.getBody());
            // optInt gives 0 when the key is missing, so a body of {} sets dataCode to 0.
            dataCode = body.optInt("code");
        } catch (JSONException e) {
            ALog.e(TAG, "parse error.", e);
        }
    }

    public boolean isSuccessfull() {
        return code == 200 && dataCode == 0;
    }

    @Override
    public String toString() {
        return "BaseResponse{"
                + "code="
                + code
                + ", error="
                + error
                + ", proxyData="
                + proxyData
                + ", dataCode="
                + dataCode
                + '}';
    }

    protected String getDataContent(PassthroughProxyData data) {
        if (data == null) {
            return "PassthroughProxyData{}";
        } else {
            return "PassthroughProxyData{"
                    + "path:"
                    + data.getPath()
                    + ",header:"
                    + data.getHeader()
                    + ",method:"
                    + data.getMethod()
                    + ",body:"
                    + data.getBody()
                    + "}";
        }
    }
}
