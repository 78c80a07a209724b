/*
 * Reports changes to a chosen set of engine parameters as a setParameters ApiEvent.
 * trackParameters reads the raw parameter keys and keeps only those listed in
 * ANDROID_TO_REPORT_KEY_MAP. It compares each value with the last one remembered in
 * ANDROID_PARAMETER_MAP and sends only the changed ones, under their report names. clear forgets
 * the remembered values, so the next call reports every mapped key again.
 */
package com.netease.lava.nertc.reporter.api;

import com.netease.lava.nertc.impl.RtcParameters;
import com.netease.lava.nertc.plugin.PluginManager;
import com.netease.lava.nertc.sdk.NERtcParameters;

import java.util.HashMap;
import java.util.Set;

public class ParametersApiTracker {
    private static final HashMap<String, Object> ANDROID_PARAMETER_MAP = new HashMap<>();
    private static final HashMap<String, String>
        ANDROID_TO_REPORT_KEY_MAP = new HashMap<>();

    static {
        ANDROID_TO_REPORT_KEY_MAP.put("key_enable_1v1_mode", "Channel1V1ModeEnabled");
        ANDROID_TO_REPORT_KEY_MAP.put("key_video_encode_mode", "VideoPreferHWEncode");
        ANDROID_TO_REPORT_KEY_MAP.put("key_video_decode_mode", "VideoPreferHWDecode");
        ANDROID_TO_REPORT_KEY_MAP.put("key_video_camera_type", "CameraType");
        ANDROID_TO_REPORT_KEY_MAP.put("key_video_send_mode", "VideoSendOnPubType");
        ANDROID_TO_REPORT_KEY_MAP.put("key_auto_subscribe_audio", "AutoSubscribeAudio");
        ANDROID_TO_REPORT_KEY_MAP.put("key_audio_ai_ns_enable", "AudioAINSEnable");
        ANDROID_TO_REPORT_KEY_MAP.put("key_server_record_speaker", "RecordHostEnabled");
        ANDROID_TO_REPORT_KEY_MAP.put("key_server_record_audio", "RecordAudioEnabled");
        ANDROID_TO_REPORT_KEY_MAP.put("key_server_record_video", "RecordVideoEnabled");
        ANDROID_TO_REPORT_KEY_MAP.put("key_server_record_mode", "RecordType");
        ANDROID_TO_REPORT_KEY_MAP.put("key_publish_self_stream", "PublishSelfStreamEnabled");
        ANDROID_TO_REPORT_KEY_MAP.put("key_audio_bluetooth_sco", "BluetoothSco");
    }

    public static void trackParameters(NERtcParameters params) {
        if (params == null) {
            return;
        }
        RtcParameters raw = params.getRawParameters();
        Set<String> keySet = raw.keys();
        if (keySet.isEmpty()) {
            return;
        }

        HashMap<String, Object> paramChangedMap = new HashMap<>();

        for (String androidKey : keySet) {
            String reportKey = ANDROID_TO_REPORT_KEY_MAP.get(androidKey);
            if (reportKey == null) {
                continue;
            }
            Object preValue = ANDROID_PARAMETER_MAP.get(androidKey);
            Object newValue = raw.getObject(androidKey);
            // A key with no remembered value, or with a remembered null, is always reported. For
            // example, key_enable_1v1_mode=true is sent as Channel1V1ModeEnabled=true on the first
            // call and skipped on an identical second call.
            if (preValue != null && preValue.equals(newValue)) {
                continue;
            }
            paramChangedMap.put(reportKey, newValue);
            // The value is remembered only once it is chosen for the report, so the stored value
            // is always the one last sent.
            ANDROID_PARAMETER_MAP.put(androidKey, newValue);
        }

        if (!paramChangedMap.isEmpty()) {
            // One event carries all the changed keys, and nothing is sent when none changed.
            PluginManager.reportEvent(new ApiEvent("setParameters", 0, paramChangedMap));
        }
    }

    public static void clear() {
        ANDROID_PARAMETER_MAP.clear();
    }
}
