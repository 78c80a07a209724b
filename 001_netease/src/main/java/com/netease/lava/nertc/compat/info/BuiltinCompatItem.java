/*
 * Builds the device's built-in compatibility settings from the build manufacturer and model, and
 * publishes them as soon as the object is constructed. prepareConfig runs a fixed series of static
 * helpers that each write into one shared map. The audio-mode and recorder-source helpers write
 * into a nested map, which is stored as a single VoIP audio-profile value. Top-level entries that
 * CompatibleKey.verify rejects are removed before the map goes to notifyConfigChange. Each helper
 * tests hard-coded model names in order and returns at the first match, so it sets its key at most
 * once.
 */
package com.netease.lava.nertc.compat.info;

import android.media.AudioManager;
import android.os.Build;

import com.netease.lava.api.Trace;
import com.netease.lava.nertc.compat.CompatibleKey;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class BuiltinCompatItem extends CompatItem {
    private static final String TAG = "BuiltinCompatItem";
    private static final String DEVICE_ID = Build.MANUFACTURER + "#" + Build.BOARD + "#" + Build.MODEL;

    /**
     * prepareConfig runs right after the superclass constructor, so the filtered settings are
     * already pushed by the time the constructor returns.
     */
    public BuiltinCompatItem(CompatInfo info) {
        super(info);
        prepareConfig();
    }

    @Override
    public void prepareConfig() {
        // The map is created fresh on every call, so only the keys the helpers put on this call
        // are published.
        Map<String, Object> config = new HashMap<>(16);

        prepareHwAecConfig(config);
        prepareHwNsConfig(config);
        prepareHwAgcConfig(config);
        prepareEncodeH264BlackList(config);
        prepareDecodeH264BlackList(config);
        prepareAudioOpenSLBlackList(config);
        prepareAudioDecoderMimeBlackList(config);
        prepareCameraFPSList(config);

        {
            // The inner map is stored under one key, so the verify loop below checks the whole
            // VoIP profile as one value rather than each inner entry.
            Map<String, Object> audioProfileVoIP = new HashMap<>();
            {
                prepareAudioModeConfig(audioProfileVoIP);
                prepareAudioSourceConfig(audioProfileVoIP);
            }
            config.put(CompatibleKey.KEY_AUDIO_PROFILE_VOIP.key, audioProfileVoIP);
        }

        // drop entries whose value does not pass key verification
        Iterator<Map.Entry<String, Object>> itr = config.entrySet().iterator();
        // Entries are dropped through the iterator; calling config.remove inside this loop would
        // throw ConcurrentModificationException.
        while (itr.hasNext()) {
            Map.Entry<String, Object> entry = itr.next();
            // A null result from verify is the only rejection signal, and the verified value
            // itself is never written back into the map.
            if (CompatibleKey.verify(entry.getKey(), entry.getValue()) == null) {
                Trace.w(TAG, "verify fails, discard by key -> " + entry.getKey());
                itr.remove();
            }
        }
        // The filtered map is passed with false, the same flag RemoteCompatItem uses for cached
        // default settings.
        notifyConfigChange(config, false);
    }

    private static void prepareHwAecConfig(Map<String, Object> config) {
    }

    private static void prepareHwNsConfig(Map<String, Object> config) {
    }

    private static void prepareHwAgcConfig(Map<String, Object> config) {
    }

    /**
     * The first model is compared case-sensitively and the second case-insensitively, together
     * with its manufacturer; either match sets the recorder source to 0 and ends the method.
     */
    private static void prepareAudioSourceConfig(Map<String, Object> config) {
        if (Build.MODEL.equals("ROB6_QW")) {
            config.put(CompatibleKey.KEY_AUDIO_RECORDER_SOURCE.key, 0);
            return;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("HTC")
                && Build.MODEL.equalsIgnoreCase("HTC_D820u")) {
            config.put(CompatibleKey.KEY_AUDIO_RECORDER_SOURCE.key, 0);
            return;
        }
    }

    private static void prepareEncodeH264BlackList(Map<String, Object> config) {
    }

    private static void prepareDecodeH264BlackList(Map<String, Object> config) {
    }

    private static void prepareAudioOpenSLBlackList(Map<String, Object> config) {
    }

    private static void prepareCameraFPSList(Map<String, Object> config) {
        // The key is added as null first, so it exists on every device; whether a null value
        // survives the later verify step depends on CompatibleKey.verify.
        config.put(CompatibleKey.KEY_VIDEO_CAMERA_FPS.key, null);
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")
                && Build.MODEL.equalsIgnoreCase("PEGM00")) {
            // All three matched models get the identical comma-separated list of resolution=value
            // pairs.
            config.put(CompatibleKey.KEY_VIDEO_CAMERA_FPS.key, "1080P=-1,720P=-1,480P=30,LOW=-1,LOWEST=-1");
            return;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("OPPO")
                && Build.MODEL.equalsIgnoreCase("PEGT00")) {
            config.put(CompatibleKey.KEY_VIDEO_CAMERA_FPS.key, "1080P=-1,720P=-1,480P=30,LOW=-1,LOWEST=-1");
            return;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
                && Build.MODEL.equalsIgnoreCase("PLK-AL10")) {
            config.put(CompatibleKey.KEY_VIDEO_CAMERA_FPS.key, "1080P=-1,720P=-1,480P=30,LOW=-1,LOWEST=-1");
            return;
        }
    }

    private static void prepareAudioDecoderMimeBlackList(Map<String, Object> config) {
    }

    private static void prepareAudioModeConfig(Map<String, Object> config) {
        // VoIP模式   MODE_IN_COMMUNICATION = 3;
        // 通话模式   MODE_IN_CALL = 2
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            if (Build.MODEL.equalsIgnoreCase("MI 3C")) {
                config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
                return;
            }
            if (Build.MODEL.equalsIgnoreCase("MI 5")) {
                config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
                return;
            }
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")) {
            if (Build.MODEL.equalsIgnoreCase("HUAWEI G510-0010")) {
                config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
                return;
            }
            if (Build.MODEL.equalsIgnoreCase("HUAWEI A199")) {
                config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
                return;
            }

        }
        if (Build.MANUFACTURER.equalsIgnoreCase("LENOVO")) {
            if (Build.MODEL.equalsIgnoreCase("Lenovo K910e")) {
                config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
                return;
            }
            if (Build.MODEL.equalsIgnoreCase("Lenovo S860e")) {
                config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
                return;
            }
            if (Build.MODEL.equalsIgnoreCase("Lenovo A750e")) {
                config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
                return;
            }
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("YuLong")
                && Build.MODEL.equals("9070")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
            return;
        }
        // This test ignores the manufacturer and uses case-sensitive equals, so "SM701" matches
        // but "sm701" does not.
        if (Build.MODEL.equals("SM701")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
            return;
        }
        // Like the next test, this one ignores the manufacturer and matches the model on any
        // maker's device.
        if (Build.MODEL.equalsIgnoreCase("A0001")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
            return;
        }
        if (Build.MODEL.equalsIgnoreCase("XT1058")
                || Build.MODEL.equalsIgnoreCase("XT1053")
                || Build.MODEL.equalsIgnoreCase("XT1060")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
            return;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("Sony")
                && Build.MODEL.equalsIgnoreCase("L39h")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
            return;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("Meizu")
                && Build.MODEL.equalsIgnoreCase("MX4 Pro")) {
            config.put(CompatibleKey.KEY_AUDIO_MODE.key, AudioManager.MODE_IN_CALL);
            return;
        }
    }
}
