/*
 * Holds the table of configuration keys that the compatibility layer accepts. Each key is a static
 * Key constant carrying a Compatible annotation that gives its target type and, for some keys, a
 * list of accepted values. When the class loads, a static block uses reflection to map each
 * annotated key string to its annotation. VERIFIER and verify() then look up a raw key string in
 * that map and pass the value and the annotation to CompatiblePolicy for checking and conversion.
 * Key strings with no entry yield null.
 */
package com.netease.lava.nertc.compat;

import com.netease.lava.nertc.compat.core.CompatiblePolicy;
import com.netease.lava.nertc.compat.parser.Parser;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 兼容的Key数据管理。
 */
public abstract class CompatibleKey {
    /**
     * A Compatible annotation with no arguments still registers the key. Whatever target the
     * annotation declares by default is what CompatiblePolicy receives for it.
     */
    @CompatiblePolicy.Compatible
    public static final Key KEY_NET_SERVER_TURN = new Key("net.server.turn");

    //视频配置--H265
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_H265_ENCODE_TYPE = new Key("video.h265.encoder.type");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_ENCODE_TYPE = new Key("video.encoder.type");
    @CompatiblePolicy.Compatible
    public static final Key KEY_VIDEO_HW_ENCODER_NAME = new Key("video.hw_encoder.name");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_ENCODER_YUV_COLOR_FORMAT = new Key("video.hw_encoder.yuv.color");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_ENCODER_SURFACE_COLOR_FORMAT = new Key("video.hw_encoder.surface.color");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_ENCODER_PROFILE = new Key("video.hw_encoder.profile");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_ENCODER_LEVEL = new Key("video.hw_encoder.level");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_ENCODER_KEYFRAME_INTERVAL_SEC = new Key("video.hw_encoder.keyFrame.interval.sec");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_ENCODER_FORCE_KEYFRAME_INTERVAL_MS = new Key("video.hw_encoder.force.keyFrame.interval.ms");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_ENCODER_INIT_DROPFRAME_COUNT = new Key("video.hw_encoder.init.dropFrame.count");
    //视频编码配置
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.STRING)//软编配置
    public static final Key KEY_VIDEO_ENCODE_PRESET = new Key("videoEncodeParam.preset");
    /**
     * The STRING target passes the value to the policy as text rather than as a number, the same
     * as for the preset key above.
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.STRING)//软编配置
    public static final Key KEY_VIDEO_ENCODE_PROFILE = new Key("videoEncodeParam.profile");

    //视频配置--H265
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_H265_DECODE_TYPE = new Key("video.h265.decoder.type");

    /**
     * Each key below is registered only because it has the annotation. Removing the annotation
     * drops the key from sKeys, and verify() then returns null for it.
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_DECODE_TYPE = new Key("video.decoder.type");
    //视频配置（硬件decoder）
    @CompatiblePolicy.Compatible
    public static final Key KEY_VIDEO_HW_DECODER_NAME = new Key("video.hw_decoder.name");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_DECODER_COLOR_FORMAT = new Key("video.hw_decoder.color");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_DECODER_FLAG = new Key("video.hw_decoder.flag");
    /**
     * BOOL keys such as this one get a boolean conversion from CompatiblePolicy, using the
     * annotation stored under "video.hw_decoder.texture".
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.BOOL)
    public static final Key KEY_HW_DECODER_TEXTURE = new Key("video.hw_decoder.texture");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_DECODER_COUNT_MAX = new Key("video.hw_decoder.count.max");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_HW_DECODER_INIT_DROPFRAME_COUNT = new Key("video.hw_decoder.init.dropFrame.count");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.STRING)
    public static final Key KEY_VIDEO_HW_DECODER_TYPE_NAME = new Key("video.hw_decoder.type.name");
    //MTK专属接口
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.BOOL)
    public static final Key KEY_VIDEO_HW_DECODER_MTK_SETVIDEOTALK = new Key("vendor.video.hw_decoder.MTK.setVideoTalk");
    //摄像头配置
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_CAMERA_TYPE = new Key("video.camera.type");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_CAMERA_COLORFORMAT = new Key("video.camera.colorformat");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.BOOL)
    public static final Key KEY_VIDEO_CAMERA_HIGH_QUALITY = new Key("video.camera.high.quality");
    //美颜配置
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_VIDEO_FACEBEAUTY_PROCESSOR_TYPE = new Key("video.facebeauty.processor.type");
    //音频配置-音频前处理算法（APM）
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_AEC_TYPE = new Key("audio.aec.type");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_AEC_DELAY = new Key("audio.aec.delay");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_AGC_TYPE = new Key("audio.agc.type");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_NS_TYPE = new Key("audio.ns.type");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_NS_LEVEL = new Key("audio.ns.level");//去噪
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.FLOAT)
    public static final Key KEY_AUDIO_PREPROCESS_GAIN = new Key("audio.preprocess_gain");//预处理增益
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_NOISE_GATE_NEAR = new Key("audio.noise_gate_near");//噪声门参数
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_NOISE_GATE_FAR = new Key("audio.noise_gate_far");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_NOISEIN_TYPE = new Key("audio.noisein.type");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_CHANGE_AEC_TYPE = new Key("audio.changeaec.type");

    /**
     * The value is an INT, per the annotation. The comment says it switches APM components on and
     * off, so a single integer covers several of them.
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_APM_SUBMODULES_ENABLE = new Key("audio.apm.submodules.enable");       // 控制apm 相关组件的使能
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_BLUETOOH_CHANGE = new Key("audio.aos.bluetooh.change");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.FLOAT)
    public static final Key KEY_AUDIO_AEC_NLP_VALUE = new Key("audio.apm.aec.nlp.value");

    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.FLOAT)
    public static final Key KEY_AUDIO_FAR_FIXED_GAIN = new Key("audio.far.fixed.gain");

    /**
     * 指定SW AGC 的类型。
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_APM_SAGC_TYPE = new Key("audio.apm.sagc.type");

    /**
     * 舒适噪音（CNG）的等级。
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_APM_CNG_LEVEL = new Key("audio.apm.cng.level");

    /**
     * 音频采集播放模式。
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_IO_MODE = new Key("audio.aos.io_mode");

    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_APM_HOW_LING_ENABLE = new Key("audio.apm.howling.enable");

    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_STANDARD = new Key("audio.codec.bitrate.standard");

    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_STANDARD_EXT = new Key("audio.codec.bitrate.standard.ext");

    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_MIDDLE = new Key("audio.codec.bitrate.middle");

    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_MIDDLE_STEREO = new Key("audio.codec.bitrate.middle.stereo");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_HIGH = new Key("audio.codec.bitrate.high");
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_CODEC_MAX_BITRATE_PROFILES_HIGH_STEREO = new Key("audio.codec.bitrate.high.stereo");
    /**
     * 设置音频模式，可选值 -2 ~ 3。
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT, accepts = {"-2", "-1", "0", "1", "2", "3"})
    public static final Key KEY_AUDIO_MODE = new Key("audio.aos.mode");

    // 播放流类型，可选值 0 ~ 5
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT, accepts = {"0", "1", "2", "3", "4", "5"})
    public static final Key KEY_AUDIO_PLAYOUT_STREAM_TYPE = new Key("audio.aos.tracktype");

    // 录音源类型，可选值 0 ~ 9
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT, accepts = {"0", "1", "3", "2", "4", "5", "6", "7", "8", "9"})
    public static final Key KEY_AUDIO_RECORDER_SOURCE = new Key("audio.aos.recordertype");


    /**
     * This key string has no dotted prefix, unlike the others. Lookup in sKeys is by exact string,
     * so "turn_on_1v1" must match character for character.
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.BOOL)
    public static final Key KEY_1V1_MODEL_ENABLE = new Key("turn_on_1v1");

    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_HEADSET_MODE = new Key("audio.aos.headsetmode");

    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.INT)
    public static final Key KEY_AUDIO_BLUETOOTH_MODE = new Key("audio.aos.bluetoothmode");

    /**
     * This key and the others marked COLLECTION use the two-argument constructor with true. Keys
     * built with the one-argument constructor get false.
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.COLLECTION)
    public static final Key KEY_AUDIO_PROFILE_VOIP = new Key("audio.profile.voip", true);
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.COLLECTION)
    public static final Key KEY_AUDIO_PROFILE_MUSIC = new Key("audio.profile.music", true);
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.COLLECTION)
    public static final Key KEY_VIDEO_HW_PROFILE_LIVE = new Key("videoHW.profile.live", true);
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.COLLECTION)
    public static final Key KEY_VIDEO_HW_PROFILE_RTC = new Key("videoHW.profile.rtc", true);

    /**
     * The camera frame rate is declared as STRING, not INT, so the policy receives it as text.
     */
    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.STRING)
    public static final Key KEY_VIDEO_CAMERA_FPS = new Key("video.camera.fps");

    @CompatiblePolicy.Compatible(target = CompatiblePolicy.Type.COLLECTION)
    public static final Key KEY_QOS_CONF = new Key("qos.conf", true);

    /**
     * Key wraps a non-empty key string and a flag marking collection-type keys. It is immutable
     * once built.
     */
    public static class Key {
        public final String key;
        public final boolean collection;

        /**
         * Delegates with collection = false, so every key that is not a collection goes through
         * the same validation.
         */
        public Key(String key) {
            this(key, false);
        }

        public Key(String key, boolean collection) {
            // Rejecting null or "" here means every Key has a usable string. equals(), hashCode()
            // and the sKeys map all rely on that string.
            if (key == null || key.length() == 0) {
                throw new IllegalArgumentException("Invalid key");
            }
            this.key = key;
            this.collection = collection;
        }

        /**
         * Two keys are equal when their strings match, even if their collection flags differ. For
         * example, new Key("qos.conf", true) equals new Key("qos.conf").
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }

            if (obj instanceof Key) {
                Key rhs = (Key) obj;
                // key is never null, because the constructor rejects it, so this call cannot throw
                // a NullPointerException.
                return key.equals(rhs.key);
            } else {
                return false;
            }
        }

        /**
         * The hash uses only the string, matching equals(), so keys with the same string and
         * different flags land in the same hash bucket.
         */
        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public String toString() {
            // Returns the raw key string, the same text used as the lookup key in sKeys.
            return key;
        }
    }

    /**
     * Reads sKeys, which the static block fills after this field is set. Calls made once class
     * loading has finished see the full map.
     */
    public static final Parser.KeyVerifier VERIFIER = new Parser.KeyVerifier() {
        @Override
        public Object onVerify(String key, Object value) {
            // The lookup is by the exact key string. There is no trimming or case folding, so
            // "Audio.aos.mode" would not match "audio.aos.mode".
            if (sKeys.containsKey(key)) {
                // The whole annotation is passed on, so the policy sees both its target type and
                // its accepts list. For "audio.aos.mode" that list is -2 through 3.
                return CompatiblePolicy.checkAcceptableThenConvert(value, sKeys.get(key));
            } else {
                // An unknown key gives null. Callers get the same result for a key missing from
                // this table as for one whose annotation was never registered.
                return null;
            }
        }
    };

    /**
     * A static shortcut to VERIFIER for callers that hold a key string and a value but no verifier
     * instance.
     */
    public static Object verify(String key, Object value) {
        return VERIFIER.onVerify(key, value);
    }

    /**
     * Maps a key string to the Compatible annotation of the field declaring it. The static block
     * fills it once, and afterwards the code here only reads it.
     */
    private static final HashMap<String, CompatiblePolicy.Compatible> sKeys;

    // 收集所有带 Compatible 注解的 Key 字段
    static {
        // This block runs after all the Key constants above it, because static initializers run in
        // source order. As a result, each field.get(null) below sees an initialized Key.
        sKeys = new HashMap<>();

        // getDeclaredFields() also returns VERIFIER and sKeys. The type check that follows filters
        // them out.
        Field[] fields = CompatibleKey.class.getDeclaredFields();
        for (Field field : fields) {
            // Only fields whose declared type is exactly Key are collected. A field declared as
            // Object, or as a subclass of Key, would be skipped.
            if (field.getType() == Key.class) {
                CompatiblePolicy.Compatible annotation = field.getAnnotation(CompatiblePolicy.Compatible.class);
                // A Key field without the annotation is skipped, so verify() treats its string as
                // unknown.
                if (annotation != null) {
                    try {
                        // All the constants are public, so this call only matters for Key fields
                        // with narrower access.
                        field.setAccessible(true);
                        // Passing null works because the fields are static. If two fields share a
                        // key string, the field reflected later replaces the earlier entry.
                        // getDeclaredFields() does not guarantee any order, so which annotation
                        // wins is not defined.
                        sKeys.put(((Key) field.get(null)).key, annotation);
                    } catch (Exception e) {
                        // A failure on one field is printed and then skipped, so that key is left
                        // out of sKeys and class loading continues with the remaining fields.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
