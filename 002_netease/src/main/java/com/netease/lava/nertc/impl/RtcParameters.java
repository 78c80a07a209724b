/*
 * Holds one instance's map of named parameter values, plus a process-wide registry of the key
 * constants declared here and the metadata from their RtcParameter annotations. The registry is
 * built lazily by reflection over this class's static fields. Each constructor call and each
 * static helper calls initKeysStatic first, so no helper reads an unset registry. The static
 * helpers answer questions about keys: value type, the runtime flag, write access, and which keys
 * a caller privilege may read or write. The instance methods store and fetch values without
 * consulting the registry, and the typed getters cast, so a value must be stored with the matching
 * boxed type.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.base.reflect.ReflectUtil;
import com.netease.yunxin.lite.annotation.AccessPolicy;
import com.netease.yunxin.lite.annotation.Privilege;
import com.netease.yunxin.lite.annotation.RtcParameter;
import com.netease.yunxin.lite.util.Checker;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RtcParameters {
    /**
     * These three strings are what stringDef lists for the video encode and decode mode keys
     * below.
     */
    public static final String MEDIA_CODEC_DEFAULT = "media_codec_default";
    public static final String MEDIA_CODEC_HARDWARE = "media_codec_hardware";
    public static final String MEDIA_CODEC_SOFTWARE = "media_codec_software";

    /**
     * Each key constant carries an RtcParameter annotation giving its value type, runtime flag,
     * required privilege and access policy. initKeysStatic indexes these by the constant's string
     * value, so two constants with the same string would leave only one registry entry.
     */
    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_DATA_ENCRYPT_MODE = "key_data_encrypt_mode";

    /**
     * stringDef refers to the MEDIA_CODEC_ constants above, so changing their values also changes
     * what this annotation records.
     */
    @RtcParameter(type = String.class, stringDef = {
            MEDIA_CODEC_DEFAULT,
            MEDIA_CODEC_HARDWARE,
            MEDIA_CODEC_SOFTWARE
    }, runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_ENCODE_MODE = "key_video_encode_mode";

    @RtcParameter(type = String.class, stringDef = {
            MEDIA_CODEC_DEFAULT,
            MEDIA_CODEC_HARDWARE,
            MEDIA_CODEC_SOFTWARE
    }, runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_DECODE_MODE = "key_video_decode_mode";

    @RtcParameter(type = Boolean.class,
            runtime = true, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_DENOISE_MODE = "engine.video.enable_video_denoise";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_H265_SWITCH = "key_h265_switch";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_NEVC_SWITCH = "key_nevc_switch";

    /**
     * intDef and stringDef are only recorded here; no method of this class reads them, since the
     * helpers below use only type, runtime, privilege and access.
     */
    @RtcParameter(type = Integer.class, intDef = {
            0, 1, 2
    }, runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_VP8_MODE = "key_vp8_mode";

    @RtcParameter(type = Boolean.class,
            runtime = true, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_LOCAL_PREVIEW_MIRROR = "key_video_local_preview_mirror";

    @RtcParameter(type = Integer.class, intDef = {0, 1, 1}, runtime = false,
            privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_CAMERA_TYPE = "key_video_camera_type";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_CALL_PROXIMITY = "key_audio_call_proximity";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_BLUETOOTH_SCO = "key_audio_bluetooth_sco";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_SERVER_RECORD_AUDIO = "key_server_record_audio";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_SERVER_RECORD_VIDEO = "key_server_record_video";

    @RtcParameter(type = Integer.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_SERVER_RECORD_MODE = "key_server_record_mode";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_SERVER_RECORD_SPEAKER = "key_server_record_speaker";

    @RtcParameter(type = Boolean.class,
            runtime = true, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_AEC_ENABLE = "key_audio_aec_enable";

    @RtcParameter(type = Boolean.class,
            runtime = true, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_AGC_ENABLE = "key_audio_agc_enable";

    @RtcParameter(type = Boolean.class,
            runtime = true, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_NS_ENABLE = "key_audio_ns_enable";

    @RtcParameter(type = Boolean.class,
            runtime = true, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_EXTERNAL_AUDIO_MIX = "key_audio_external_audio_mix";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_CHANNEL_P2P_ONLY = "key_channel_p2p_only";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUTO_SUBSCRIBE_AUDIO = "key_auto_subscribe_audio";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUTO_SUBSCRIBE_VIDEO = "key_auto_subscribe_video";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUTO_SUBSCRIBE_DATA = "key_auto_subscribe_data";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_PUBLISH_SELF_STREAM = "key_publish_self_stream";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_START_WITH_BACK_CAMERA = "sdk.start.video.with.back.camera";

    @RtcParameter(type = Integer.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_SEND_MODE = "key_video_send_mode";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_TEST_SERVER_URI = "key_test_server_uri";

    @RtcParameter(type = String.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_MEDIA_SERVER_URI = "key_media_server_uri";

    @RtcParameter(type = String.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_QUIC_SERVER_URI = "key_quic_server_uri";

    /**
     * A PROTECTED key is returned by getReadableKeys and getWritableKeys only when the caller
     * passes PROTECTED. checkPrivilege accepts it for PROTECTED or PRIVATE callers.
     */
    @RtcParameter(type = String.class,
            runtime = false, privilege = Privilege.PROTECTED, access = AccessPolicy.WRITE)
    public static final String KEY_DISPATCHER_FORWARDED_IP = "key_dispatcher_forwarded_ip";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PROTECTED, access = AccessPolicy.WRITE)
    public static final String KEY_AUDIOMIX_ENABLE_WITHOUT_MIC = "key_audiomix_enable_without_mic";

    @RtcParameter(type = Boolean.class,
            runtime = true, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_AI_NS_ENABLE = "key_audio_ai_ns_enable";

    @RtcParameter(type = Integer.class,
            runtime = true, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_AI_NS_MODE = "key_audio_ai_ns_mode";

    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_ENABLE_NEGATIVE_UID = "key_enable_negative_uid";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_CAPTURED_YUV_DUMP_ENABLE = "key_captured_yuv_dump_enable";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_CAPTURED_YUV_DUMP_SPACE = "key_captured_yuv_dump_space";

    @RtcParameter(type = Integer.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_CAPTURED_YUV_DUMP_INTERVAL =
            "key_captured_yuv_dump_interval";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_ENCODE_YUV_DUMP_ENABLE = "key_encode_yuv_dump_enable";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_ENCODE_YUV_DUMP_SPACE = "key_encode_yuv_dump_space";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_ENCODE_YUV_DUMP_INTERVAL = "key_encode_yuv_dump_interval";



    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_ENCODED_VIDEO_DUMP_ENABLE = "key_encoded_video_dump_enable";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_ENCODED_VIDEO_DUMP_SPACE = "key_encoded_video_dump_space";



    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_DECODE_VIDEO_DUMP_ENABLE = "key_decode_video_dump_enable";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_DECODE_VIDEO_DUMP_SPACE = "key_decode_video_dump_space";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_DECODED_YUV_DUMP_ENABLE = "key_decoded_yuv_dump_enable";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_DECODED_YUV_DUMP_SPACE = "key_decoded_yuv_dump_space";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_DECODED_YUV_DUMP_INTERVAL = "key_decoded_yuv_dump_interval";
    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_POSTPROCESSED_YUV_DUMP_ENABLE =
            "key_postprocessed_yuv_dump_enable";
    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_POSTPROCESSED_YUV_DUMP_SPACE =
            "key_postprocessed_yuv_dump_space";


    @RtcParameter(type = Boolean.class,
            runtime = false, privilege = Privilege.PUBLIC, access = AccessPolicy.WRITE)
    public static final String KEY_DISABLE_VIDEO_DECODER = "key_disable_video_decoder";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_POSTPROCESSED_YUV_DUMP_INTERVAL =
            "key_postprocessed_yuv_dump_interval";

    @RtcParameter(type = Boolean.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_ENABLE_1V1_MODEL = "key_enable_1v1_mode";

    @RtcParameter(type = String.class, runtime = true,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_CUSTOM_EXTRA_INFO = "key_custom_extra_info";

    @RtcParameter(type = Boolean.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE =
            "key_enable_report_volume_when_mute";

    @RtcParameter(type = Boolean.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_DISABLE_FIRST_USER_CREATE_CHANNEL =
            "key_disable_first_user_create_channel";

    @RtcParameter(type = Boolean.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_DISABLE_SDK_AUDIO_ROUTE = "key_disable_sdk_audio_route";


    @RtcParameter(type = Integer.class, runtime = true,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_CODEC_BITRATE = "sdk.audio.codec.bitrate";


    /**
     * A PRIVATE key is never returned by getReadableKeys or getWritableKeys for any caller
     * privilege; only checkPrivilege with PRIVATE accepts it.
     */
    @RtcParameter(type = Boolean.class, runtime = false,
            privilege = Privilege.PRIVATE,
            access = AccessPolicy.WRITE)
    public static final String KEY_DISABLE_GET_CHANNEL_INFO = "sdk.disable.getChannelInfo";

    @RtcParameter(type = String.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_GET_CHANNEL_INFO_CUSTOM_DATA =
            "sdk.getChannelInfo.custom.data";

    /**
     * This is the one key declared here with READ access, so writeSupported returns false for it.
     */
    @RtcParameter(type = String.class, runtime = false,
            privilege = Privilege.PRIVATE,
            access = AccessPolicy.READ)
    public static final String KEY_GET_CHANNEL_INFO_REQUEST = "sdk.getChannelInfo.request";

    @RtcParameter(type = String.class, runtime = false,
            privilege = Privilege.PRIVATE,
            access = AccessPolicy.WRITE)
    public static final String KEY_GET_CHANNEL_INFO_RESPONSE = "sdk.getChannelInfo.response";

    @RtcParameter(type = Boolean.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_ENABLE_ENCRYPTING_AND_COMPRESSING_LOG =
            "sdk.enable.encrypt.log";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_NEW_CHANNEL_TYPE = "sdk.new.channel.scenario.type";

    @RtcParameter(type = Integer.class, runtime = false,
            privilege = Privilege.PRIVATE,
            access = AccessPolicy.WRITE)
    public static final String KEY_JOIN_MAX_TIME_OUT = "sdk.join.max.time.out";


    /**
     * Maps each key string to its annotation and is shared by all instances. It is volatile so
     * that a thread seeing a non-null reference also sees the complete map, which is filled in a
     * local variable before being assigned here.
     */
    private static volatile HashMap<String, RtcParameter> mKeys;

    /**
     * Holds this instance's values by name. A value may be null, which is how request keys are
     * stored, and names are not checked against the registry.
     */
    private final HashMap<String, Object> mParameters = new HashMap<>();

    // Collects every annotated key constant of this class, once per process.
    private static void initKeysStatic() {
        // Double-checked locking: the outer check keeps calls lock-free after the first build, and
        // the inner check stops two threads that both saw null from building the map twice.
        if (mKeys == null) {
            synchronized (RtcParameters.class) {
                if (mKeys == null) {
                    HashMap<String, RtcParameter> keys = new HashMap<>();
                    // Any static field without the annotation, such as the MEDIA_CODEC_ constants,
                    // is skipped at the null check below.
                    List<Field> staticFields =
                            ReflectUtil.getClassStaticField(RtcParameters.class);
                    for (Field f : staticFields) {
                        RtcParameter modifier = ReflectUtil.getFieldAnnotationsByType(f,
                                RtcParameter.class);
                        if (modifier == null)
                            continue;
                        try {
                            // f.get(null) reads the static constant, and the cast relies on every
                            // annotated field here holding a String. A field that cannot be read
                            // is printed and left out, so its key later behaves as unknown.
                            Object keyObject = f.get(null);
                            keys.put((String) keyObject, modifier);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    }
                    // No method of this class modifies the registry after this single assignment.
                    mKeys = keys;
                }
            }
        }
    }

    public RtcParameters() {
        // Building any instance triggers the registry build, although the instance methods
        // themselves never read it.
        initKeysStatic();
    }

    /**
     * Returns the annotation's runtime flag, and false for an unknown or null key instead of
     * throwing; for example, KEY_AUDIO_AEC_ENABLE gives true and KEY_H265_SWITCH gives false.
     */
    public static boolean runtimeSupported(String key) {
        initKeysStatic();
        RtcParameter modifier = mKeys.get(key);
        return modifier != null && modifier.runtime();
    }

    /**
     * True only for registered keys with WRITE access; unknown keys give false, and so does
     * KEY_GET_CHANNEL_INFO_REQUEST.
     */
    public static boolean writeSupported(String key) {
        initKeysStatic();
        RtcParameter modifier = mKeys.get(key);
        return modifier != null && modifier.access() == AccessPolicy.WRITE;
    }

    /**
     * Ranks caller privileges PUBLIC below PROTECTED below PRIVATE, and a key passes when the
     * caller's privilege is at least the key's. For example, KEY_DISPATCHER_FORWARDED_IP passes
     * for a PRIVATE caller but fails for a PUBLIC one. The key must be registered, because an
     * unknown key leaves modifier null and the switch then throws NullPointerException. The final
     * false covers any Privilege constant the switch does not list.
     */
    public static boolean checkPrivilege(String key, Privilege privilege) {
        initKeysStatic();
        RtcParameter modifier = mKeys.get(key);
        switch (modifier.privilege()) {
            case PUBLIC:
                return true;
            case PROTECTED:
                return privilege == Privilege.PROTECTED
                        || privilege == Privilege.PRIVATE;
            case PRIVATE:
                return privilege == Privilege.PRIVATE;
        }
        return false;
    }

    /**
     * Scans the whole registry. PUBLIC keys always qualify, and PROTECTED keys qualify only for a
     * PROTECTED caller. A PRIVATE caller therefore gets PUBLIC keys only, unlike checkPrivilege,
     * and PRIVATE keys are never returned.
     */
    public static Set<String> getReadableKeys(Privilege privilege) {
        initKeysStatic();
        Set<String> readableKeys = new HashSet<>(mKeys.size());
        Set<String> keys = mKeys.keySet();
        for (String k : keys) {
            if (mKeys.get(k).privilege() == Privilege.PUBLIC) {
                readableKeys.add(k);
                continue;
            }
            if (mKeys.get(k).privilege() == Privilege.PROTECTED
                    && privilege == Privilege.PROTECTED) {
                readableKeys.add(k);
            }
        }
        return readableKeys;
    }

    /**
     * Applies the same filter only to the given keys, each of which must be registered: an unknown
     * key makes mKeys.get return null and the privilege call throw. Keys that fail are dropped
     * silently; for example, {KEY_H265_SWITCH, KEY_DISPATCHER_FORWARDED_IP} with PUBLIC yields
     * {KEY_H265_SWITCH}.
     */
    public static Set<String> getReadableKeys(Set<String> keys, Privilege privilege) {
        initKeysStatic();
        Set<String> readableKeys = new HashSet<>(mKeys.size());
        for (String k : keys) {
            RtcParameter modifier = mKeys.get(k);
            if (modifier.privilege() == Privilege.PUBLIC) {
                readableKeys.add(k);
                continue;
            }
            if (modifier.privilege() == Privilege.PROTECTED
                    && privilege == Privilege.PROTECTED) {
                readableKeys.add(k);
            }
        }
        return readableKeys;
    }

    /**
     * Compares each registry key with equals, which gives the same answer as a direct lookup. It
     * returns the annotation's type for a registered key, such as Integer.class for KEY_VP8_MODE,
     * and null for an unknown or null key.
     */
    public static Class<?> getKeyType(String key) {
        initKeysStatic();
        Set<String> keys = mKeys.keySet();
        for (String k : keys) {
            if (k.equals(key))
                return mKeys.get(k).type();
        }
        return null;
    }

    /**
     * Checks WRITE access before the same privilege filter as getReadableKeys, and unknown keys
     * throw in the same way. The set named readableKeys collects writable keys. With PROTECTED,
     * KEY_AUDIOMIX_ENABLE_WITHOUT_MIC is kept and the PRIVATE KEY_JOIN_MAX_TIME_OUT is dropped.
     */
    public static Set<String> getWritableKeys(Set<String> keys, Privilege privilege) {
        initKeysStatic();
        Set<String> readableKeys = new HashSet<>(mKeys.size());
        for (String k : keys) {
            RtcParameter modifier = mKeys.get(k);
            if (modifier.access() == AccessPolicy.WRITE) {
                if (modifier.privilege() == Privilege.PUBLIC) {
                    readableKeys.add(k);
                    continue;
                }
                if (modifier.privilege() == Privilege.PROTECTED
                        && privilege == Privilege.PROTECTED) {
                    readableKeys.add(k);
                }
            }
        }
        return readableKeys;
    }

    /**
     * Stores each key with a null value, so containsKey and keys() report it while getObject
     * returns null. Any value already held under that key is overwritten.
     */
    public final void setRequestKeys(Set<String> keys) {
        for (String key : keys)
            setObject(key, null);
    }

    public final void setRequestKey(String key) {
        setObject(key, null);
    }

    /**
     * The cast unboxes the stored object. A missing or null entry throws NullPointerException, and
     * a value of another type, such as an Integer, throws ClassCastException.
     */
    public final boolean getBoolean(String name) {
        return (boolean) mParameters.get(name);
    }

    /**
     * No widening happens here, so a Long or Short stored through setObject fails the cast rather
     * than converting to int.
     */
    public final int getInteger(String name) {
        return (int) mParameters.get(name);
    }

    /**
     * The typed setters only fix the compile-time value type. A null value is stored as-is,
     * exactly like a request key, and makes the matching primitive getter throw.
     */
    public final void setInteger(String name, Integer value) {
        setObject(name, value);
    }

    public final void setFloat(String name, Float value) {
        setObject(name, value);
    }

    /**
     * Requires a stored Float; an Integer stored with setInteger fails the cast instead of
     * converting.
     */
    public final float getFloat(String name) {
        return (float) mParameters.get(name);
    }

    public final void setString(String name, String value) {
        setObject(name, value);
    }

    public final void setBoolean(String name, Boolean value) {
        setObject(name, value);
    }

    /**
     * Every setter ends here. Any non-null name is accepted without a registry or type check, and
     * a later put replaces the earlier value.
     */
    public final void setObject(String name, Object value) {
        Checker.checkNotNull(name, "name is null");
        mParameters.put(name, value);
    }

    /**
     * Returns null both for a missing key and for one stored with null; containsKey tells the two
     * apart.
     */
    public final Object getObject(String name) {
        return mParameters.get(name);
    }

    /**
     * Returns null for a missing key rather than throwing, because casting null to String
     * succeeds.
     */
    public final String getString(String name) {
        return (String) mParameters.get(name);
    }

    public final boolean containsKey(String key) {
        return mParameters.containsKey(key);
    }

    /**
     * Returns HashMap's live key view, so later sets and removals show through it, and removing a
     * name from the view removes that parameter.
     */
    public Set<String> keys() {
        return mParameters.keySet();
    }

    /**
     * Empties only this instance's values; the shared registry is untouched.
     */
    public void clear() {
        mParameters.clear();
    }

    /**
     * Does nothing if the key is absent.
     */
    public void removeParameters(String key) {
        mParameters.remove(key);
    }

    @Override
    public String toString() {
        // Appends name=value pairs ending in ';', in HashMap iteration order rather than insertion
        // order; null values print as "null".
        StringBuilder flattened = new StringBuilder();
        for (String k : mParameters.keySet()) {
            flattened.append(k);
            flattened.append("=");
            flattened.append(mParameters.get(k));
            flattened.append(";");
        }
        // Drops the final ';', so entries a=1 and b=true give "a=1;b=true". An empty map skips the
        // deletion and returns the empty string.
        if (flattened.length() > 0) {
            flattened.deleteCharAt(flattened.length() - 1);
        }
        return flattened.toString();
    }
}
