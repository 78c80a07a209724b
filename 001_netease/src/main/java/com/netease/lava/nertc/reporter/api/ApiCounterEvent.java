/*
 * Carries one period's per-method call counts and writes them into the report as an api_list array
 * of objects with api and count fields, sent through the cycle reporter.
 */
package com.netease.lava.nertc.reporter.api;

import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiCounterEvent extends AbsEvent {
    private final HashMap<String, Long> counterResult;

    public ApiCounterEvent(HashMap<String, Long> counterResult) {
        this.counterResult = counterResult;
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        // A null or empty map adds no api_list field at all. For example, {sendSEIMsg=3} gives
        // api_list [{api: sendSEIMsg, count: 3}].
        if (counterResult == null || counterResult.isEmpty()) {
            return;
        }
        JSONArray apiCountList = new JSONArray();
        for (Map.Entry<String, Long> entry : counterResult.entrySet()) {
            JSONObject api = new JSONObject();
            api.put("api", entry.getKey());
            api.put("count", entry.getValue());
            apiCountList.put(api);
        }
        jsonObject.putOpt("api_list", apiCountList);
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }
}
