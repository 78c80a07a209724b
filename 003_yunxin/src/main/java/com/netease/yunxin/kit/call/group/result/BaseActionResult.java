/*
 * Shared result fields for group call actions: SDK code, data code and call ID.
 */
package com.netease.yunxin.kit.call.group.result;

/**
 * 群组通话请求操作的基本结果
 */
public class BaseActionResult {
    public int sdkCode;

    public String callId;

    public int dataCode;

    public BaseActionResult(int sdkCode, int dataCode, String callId) {
        this.sdkCode = sdkCode;
        this.dataCode = dataCode;
        this.callId = callId;
    }

    /**
     * Both codes must match, e.g. sdkCode 200 with dataCode 5 counts as failure.
     */
    public boolean isSuccessful() {
        return sdkCode == 200 && dataCode == 0;
    }
}
