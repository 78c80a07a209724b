/*
 * Reports an audio error code to the cycle reporter, attaching its message when one is given.
 */
package com.netease.lava.nertc.reporter.device;

import android.text.TextUtils;

import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioErrorCodeEvent extends AbsEvent {

    private final int errorCode;
    private final String errorMsg;

    public AudioErrorCodeEvent(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("audioErrorCode", errorCode);
        // The code is always written; a null or empty message adds no err_msg key.
        if (!TextUtils.isEmpty(errorMsg)) {
            jsonObject.put("err_msg", errorMsg);
        }
    }
}
