/*
 * Carries a caller-defined event name, identifier and parameter map to the cycle reporter, and
 * allows reporting only once both uid and cid are positive.
 */
package com.netease.lava.nertc.reporter.custom;

import com.netease.yunxin.report.sdk.event.AbsFrequencyEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCustomEvent extends AbsFrequencyEvent {

    private final String name;
    private final String customIdentify;
    private final HashMap<String, Object> param;

    public UserCustomEvent(String name, String customIdentify,
            HashMap<String, Object> param) {
        this.name = name;
        this.customIdentify = customIdentify;
        this.param = param;
    }

    @Override
    public String tag() {
        return "User_Custom_Event";
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        jsonObject.putOpt("name", name);
        jsonObject.putOpt("customIdentify", customIdentify);
        // The map is copied into a JSON object and stored as its string form, so param arrives as
        // text such as "{\"k\":1}" rather than a nested object; putOpt skips null keys and values,
        // and a null or empty map omits param entirely.
        if (param != null && !param.isEmpty()) {
            JSONObject jsonParam = new JSONObject();
            for (Map.Entry<String, Object> entry : param.entrySet()) {
                jsonParam.putOpt(entry.getKey(), entry.getValue());
            }
            jsonObject.putOpt("param", jsonParam.toString());
        }
    }

    @Override
    public boolean canReport() {
        return getUid() > 0 && getCid() > 0;
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

}
