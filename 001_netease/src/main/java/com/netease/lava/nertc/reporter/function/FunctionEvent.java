/*
 * Records a feature, named by one of the FUNCTION_ constants, being switched on or off, and hands
 * it to PluginManager for the cycle reporter. The static commit methods are the only way to build
 * one: they map the on flag to "1" or "0", and extraJson then shapes value differently for the two
 * subscription names.
 */
package com.netease.lava.nertc.reporter.function;

import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;
import com.netease.yunxin.report.sdk.report.CycleEventReporter;

import org.json.JSONException;
import org.json.JSONObject;

public class FunctionEvent extends AbsEvent {

    public static String FUNCTION_VIDEO = "set_camera";
    public static String FUNCTION_AUDIO = "set_mic";

    public static String FUNCTION_VIDEO_SUB = "set_video_sub";
    public static String FUNCTION_AUDIO_SUB = "set_audio_sub";
    public static String FUNCTION_ON_ERROR = "on_error";
    public static String FUNCTION_ON_DISCONNECT = "on_disconnect";

    private static String FUNCTION_VALUE_ON = "1";
    private static String FUNCTION_VALUE_OFF = "0";

    private String name;
    private String operation;

    private String value;
    private Long uid;

    public static void commit(String name, boolean on, String value) {
        String operation = on ? FUNCTION_VALUE_ON : FUNCTION_VALUE_OFF;
        PluginManager.reportEvent(new FunctionEvent(name, operation, value, null));
    }

    public static void commit(String name, boolean on, String value, Long uid) {
        String operation = on ? FUNCTION_VALUE_ON : FUNCTION_VALUE_OFF;
        PluginManager.reportEvent(new FunctionEvent(name, operation, value, uid));
    }

    private FunctionEvent(String name, String operation, String value, Long uid) {
        this.name = name;
        this.operation = operation;
        this.value = value;
        this.uid = uid;
    }

    @Override
    public String uniqueKey() {
        // Concatenates every field, so a null value turns into the text "null": set_mic switched
        // on with no value and no uid gives "set_mic1null".
        return name + operation + value + (uid != null ? uid.toString() : "");
    }

    @Override
    public Class reportClass() {
        return CycleEventReporter.class;
    }

    @Override
    public void extraJson(JSONObject content) throws JSONException {
        content.put("name", name);
        content.put("oper", operation);
        // Subscription names use value only as the video type when switched on; a null uid makes
        // put drop that key, leaving an empty object.
        if (FUNCTION_AUDIO_SUB.equals(name)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            content.put("value", jsonObject);
        } else if (FUNCTION_VIDEO_SUB.equals(name)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("uid", uid);
            if (FUNCTION_VALUE_ON.equals(operation)) {
                jsonObject.put("type", value);
            }
            content.put("value", jsonObject);
        } else if (value != null) {
            content.put("value", value);
        }
    }
}
