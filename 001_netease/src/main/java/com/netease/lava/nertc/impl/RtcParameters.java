/*
 * Stores engine options as name/value pairs in a per-instance map. The @RtcParameter-annotated
 * string constants below form a shared registry of known keys. On first use, initKeysStatic
 * reflects over the class's static fields and maps each annotated key string to its annotation.
 * The static queries use that map to answer whether a key is runtime-capable or writable, and
 * which keys a caller of a given Privilege may read or write. Instances only store and fetch
 * values, and setRequestKeys stores null placeholders for requested keys.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.base.annotation.AccessPolicy;
import com.netease.lava.base.annotation.Privilege;
import com.netease.lava.base.annotation.RtcParameter;
import com.netease.lava.base.util.Checker;
import com.netease.lava.nertc.base.reflect.ReflectUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 参数设置，声明key-value
 */

public class RtcParameters {

    /**
     * 参数对应的value
     */

    private final HashMap<String, Object> mParameters = new HashMap<>();

    /**
     * key对应的描述注解
     */
    private static volatile HashMap<String, RtcParameter> mKeys;

    /**
     * Double-checked lazy init: the map is filled in a local and published to the volatile field
     * only when complete, so other threads never see it half built.
     */
    private static void initKeysStatic() {
        if (mKeys == null) {
            synchronized (RtcParameters.class) {
                if (mKeys == null) {
                    HashMap<String, RtcParameter> keys = new HashMap<>();
                    List<Field> list = ReflectUtil.getClassStaticField(RtcParameters.class);
                    for (Field field : list) {
                        RtcParameter modifier =
                                ReflectUtil.getFieldAnnotationsByType(field, RtcParameter.class);
                        // Constants without @RtcParameter, such as MEDIA_CODEC_DEFAULT, are
                        // skipped here and never enter the registry.
                        if (modifier != null) {
                            try {
                                // field.get(null) reads the static value, so the map key is the
                                // constant's string, e.g. "key_h265_switch", not the field name.
                                // If reading fails, the key is only logged and left out.
                                keys.put((String) field.get(null), modifier);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    mKeys = keys;
                }
            }
        }
    }

    /**
     * Each new instance makes sure the shared registry exists; its own value map starts empty.
     */
    public RtcParameters() {
        initKeysStatic();
    }

    /**
     * Unknown keys give false rather than an exception. For example, key_audio_aec_enable gives
     * true and key_h265_switch gives false.
     */
    public static boolean runtimeSupported(String key) {
        initKeysStatic();
        RtcParameter modifier = mKeys.get(key);
        return modifier != null && modifier.runtime();
    }

    /**
     * Unknown keys give false. Every annotated key shown declares AccessPolicy.WRITE, so each
     * registered key passes.
     */
    public static boolean writeSupported(String key) {
        initKeysStatic();
        RtcParameter modifier = mKeys.get(key);
        return modifier != null && modifier.access() == AccessPolicy.WRITE;
    }

    /**
     * The key must be registered, since its annotation is used without a null test. Levels nest:
     * PUBLIC keys accept any caller, PROTECTED keys a PROTECTED or PRIVATE caller, and PRIVATE
     * keys only a PRIVATE one. For example, key_dispatcher_forwarded_ip with a PUBLIC caller gives
     * false.
     */
    public static boolean checkPrivilege(String key, Privilege privilege) {
        initKeysStatic();
        RtcParameter modifier = mKeys.get(key);
        switch (modifier.privilege()) {
            case PUBLIC:
                return true;
            case PROTECTED:
                return privilege == Privilege.PROTECTED || privilege == Privilege.PRIVATE;
            case PRIVATE:
                return privilege == Privilege.PRIVATE;
            default:
                return false;
        }
    }

    /**
     * Walks the whole registry. PUBLIC keys are always added, PROTECTED keys only for a PROTECTED
     * caller, and PRIVATE-level keys never. A PRIVATE caller gets the same set as a PUBLIC one.
     */
    public static Set<String> getReadableKeys(Privilege privilege) {
        initKeysStatic();
        Set<String> keys = new HashSet<>(mKeys.size());
        Set<String> set = mKeys.keySet();
        for (String key : set) {
            // The annotation is fetched again per branch; both reads return the same entry because
            // the map is not modified after publication.
            if (mKeys.get(key).privilege() == Privilege.PUBLIC) {
                keys.add(key);
            } else if (mKeys.get(key).privilege() == Privilege.PROTECTED) {
                if (privilege == Privilege.PROTECTED) {
                    keys.add(key);
                }
            }
        }
        return keys;
    }

    /**
     * Same filtering rule as above, but over a caller-supplied key set. Each key in it must be
     * registered, otherwise the annotation lookup yields null and the privilege call throws
     * NullPointerException.
     */
    public static Set<String> getReadableKeys(Set<String> key, Privilege privilege) {
        initKeysStatic();
        Set<String> keys = new HashSet<>(mKeys.size());
        for (String k : key) {
            RtcParameter modifier = mKeys.get(k);
            if (modifier.privilege() == Privilege.PUBLIC) {
                keys.add(k);
            } else if (modifier.privilege() == Privilege.PROTECTED) {
                if (privilege == Privilege.PROTECTED) {
                    keys.add(k);
                }
            }
        }
        return keys;
    }


    /**
     * Linear scan for an equal key, returning the declared value class, e.g. Integer.class for
     * key_video_camera_type. An unregistered name gives null.
     */
    public static Class<?> getKeyType(String name) {
        initKeysStatic();
        Set<String> set = mKeys.keySet();
        for (String key : set) {
            if (key.equals(name)) {
                return mKeys.get(key).type();
            }
        }
        return null;
    }

    /**
     * Keeps keys that are WRITE and whose privilege the caller meets by the same PUBLIC/PROTECTED
     * rule as getReadableKeys. PRIVATE-level keys are never returned, and every input key must be
     * registered.
     */
    public static Set<String> getWritableKeys(Set<String> key, Privilege privilege) {
        initKeysStatic();
        Set<String> keys = new HashSet<>(mKeys.size());
        for (String k : key) {
            RtcParameter modifier = mKeys.get(k);
            if (modifier.access() == AccessPolicy.WRITE) {
                if (modifier.privilege() == Privilege.PUBLIC) {
                    keys.add(k);
                } else if (modifier.privilege() == Privilege.PROTECTED) {
                    if (privilege == Privilege.PROTECTED) {
                        keys.add(k);
                    }
                }
            }
        }
        return keys;
    }

    /**
     * Allowed values for the encode and decode mode keys. They are the same literals listed in
     * those keys' stringDef.
     */
    public static final String MEDIA_CODEC_DEFAULT = "media_codec_default";
    public static final String MEDIA_CODEC_HARDWARE = "media_codec_hardware";
    public static final String MEDIA_CODEC_SOFTWARE = "media_codec_software";

    /**
     * Each annotated key below becomes one registry entry. type is what getKeyType returns,
     * runtime what runtimeSupported returns, privilege what the privilege checks use, and access
     * what writeSupported and getWritableKeys test.
     */
    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_DATA_ENCRYPT_MODE =
            "key_data_encrypt_mode"; // Boolean / boolean 打开数据加密
    /**
     * stringDef lists the allowed values, but nothing in this class checks stored values against
     * it; setObject accepts any object.
     */
    @RtcParameter(
            type = String.class,
            stringDef = {"media_codec_default", "media_codec_hardware", "media_codec_software"},
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_ENCODE_MODE =
            "key_video_encode_mode"; // String，视频编码模式，支持“media_codec_default”、“media_codec_hardware”、“media_codec_software”
    @RtcParameter(
            type = String.class,
            stringDef = {"media_codec_default", "media_codec_hardware", "media_codec_software"},
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_DECODE_MODE =
            "key_video_decode_mode"; // String，视频解码模式，支持“media_codec_default”、“media_codec_hardware”、“media_codec_software”
    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_H265_SWITCH =
            "key_h265_switch"; // boolean / Boolean，开启H265 flag
    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_NEVC_SWITCH =
            "key_nevc_switch"; // boolean / Boolean，开启NEVC标识
    @RtcParameter(
            type = Boolean.class,
            runtime = true,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_LOCAL_PREVIEW_MIRROR =
            "key_video_local_preview_mirror"; // boolean / Boolean，本地镜像设置
    /**
     * intDef declares 0, 1 and 2 as allowed. As with stringDef, setInteger and setObject do not
     * enforce it.
     */
    @RtcParameter(
            type = Integer.class,
            intDef = {0, 1, 2},
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_CAMERA_TYPE =
            "key_video_camera_type"; // int / Integer，可选参数0、1、2
    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_CALL_PROXIMITY =
            "key_audio_call_proximity"; // Boolean / boolean 通话中接近距离传感器事件

    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_BLUETOOTH_SCO =
            "key_audio_bluetooth_sco"; // Boolean / boolean 开启Bluetooth sco connection

    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_SERVER_RECORD_AUDIO =
            "key_server_record_audio"; // boolean / Boolean 是否开启服务器端音频录制功能
    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_SERVER_RECORD_VIDEO =
            "key_server_record_video"; // boolean / Boolean 是否开启服务器端视频录制功能
    @RtcParameter(
            type = Integer.class,
            intDef = {0, 1, 2},
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_SERVER_RECORD_MODE =
            "key_server_record_mode"; // int / Integer，音视频录制模式
    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_SERVER_RECORD_SPEAKER =
            "key_server_record_speaker"; // boolean / Boolean 服务器端录制主讲人开关

    @RtcParameter(
            type = Boolean.class,
            runtime = true,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_AEC_ENABLE =
            "key_audio_aec_enable"; // boolean / Boolean 开启回音消除
    @RtcParameter(
            type = Boolean.class,
            runtime = true,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_AGC_ENABLE =
            "key_audio_agc_enable"; // boolean / Boolean 开启声音增益
    @RtcParameter(
            type = Boolean.class,
            runtime = true,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_NS_ENABLE =
            "key_audio_ns_enable"; // boolean / Boolean 开启噪声消除

    @RtcParameter(
            type = Boolean.class,
            runtime = true,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_EXTERNAL_AUDIO_MIX =
            "key_audio_external_audio_mix"; // boolean / Boolean 开启混音功能

    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_CHANNEL_P2P_ONLY =
            "key_channel_p2p_only"; // boolean / Boolean 是否仅使用P2P通道
    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_AUTO_SUBSCRIBE_AUDIO =
            "key_auto_subscribe_audio"; // boolean / Boolean 是否自动订阅音频流

    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_PUBLISH_SELF_STREAM =
            "key_publish_self_stream"; // boolean / Boolean 是否将自己的视频流通过服务器发送回来

    /**
     * This key's intDef allows four values, 0 through 3.
     */
    @RtcParameter(
            type = Integer.class,
            intDef = {0, 1, 2, 3},
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_VIDEO_SEND_MODE =
            "key_video_send_mode"; // Integer, int, 多路流模式

    @RtcParameter(
            type = String.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_MEDIA_SERVER_URI =
            "key_media_server_uri"; // String, 媒体调度地址
    @RtcParameter(
            type = String.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_QUIC_SERVER_URI =
            "key_quic_server_uri"; // String, quic 媒体调度地址

    /**
     * The only PROTECTED key here. The read and write key lists include it only for a PROTECTED
     * caller, while checkPrivilege accepts PROTECTED or PRIVATE.
     */
    @RtcParameter(
            type = String.class,
            runtime = false,
            privilege = Privilege.PROTECTED,
            access = AccessPolicy.WRITE)
    public static final String KEY_DISPATCHER_FORWARDED_IP =
            "key_dispatcher_forwarded_ip"; // String, 媒体调度IP
    @RtcParameter(
            type = Boolean.class,
            runtime = true,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_AUDIO_AI_NS_ENABLE =
            "key_audio_ai_ns_enable"; // boolean / Boolean 是否开启AI降噪

    /**
     * Modifier order does not matter to reflection, so this constant is registered like the rest.
     */
    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_ENABLE_NEGATIVE_UID =
            "key_enable_negative_uid"; //Boolean, 是否开启负值uid

    /**
     * The dump keys come in per-stage groups of enable, space and interval. All are typed Integer,
     * including the enable flags.
     */
    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_CAPTURED_YUV_DUMP_ENABLE =
            "key_captured_yuv_dump_enable"; // Integer 是否保存采集后的YUV文件

    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_CAPTURED_YUV_DUMP_SPACE =
            "key_captured_yuv_dump_space"; //Integer 保存数据大小上限
    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_CAPTURED_YUV_DUMP_INTERVAL =
            "key_captured_yuv_dump_interval"; //Integer 保存图像时间间隔

    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_ENCODE_YUV_DUMP_ENABLE =
            "key_encode_yuv_dump_enable"; // Integer 是否保存编码前的YUV文件

    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_ENCODE_YUV_DUMP_SPACE =
            "key_encode_yuv_dump_space"; //Integer 保存数据大小上限
    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_ENCODE_YUV_DUMP_INTERVAL =
            "key_encode_yuv_dump_interval"; //Integer 保存图像时间间隔

    /**
     * This stage declares only enable and space keys, with no interval key.
     */
    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_ENCODED_VIDEO_DUMP_ENABLE =
            "key_encoded_video_dump_enable"; // Integer 是否保存编码后的视频文件

    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_ENCODED_VIDEO_DUMP_SPACE =
            "key_encoded_video_dump_space"; //Integer 保存数据大小上限

    /**
     * Like the encoded-video stage, this one has enable and space keys but no interval.
     */
    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_DECODE_VIDEO_DUMP_ENABLE =
            "key_decode_video_dump_enable"; // Integer 是否保存解码前的视频文件
    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_DECODE_VIDEO_DUMP_SPACE =
            "key_decode_video_dump_space"; //Integer 保存数据大小上限

    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_DECODED_YUV_DUMP_ENABLE =
            "key_decoded_yuv_dump_enable"; // Integer 是否保存解码后的YUV文件

    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_DECODED_YUV_DUMP_SPACE =
            "key_decoded_yuv_dump_space"; //Integer 保存数据大小上限
    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_DECODED_YUV_DUMP_INTERVAL =
            "key_decoded_yuv_dump_interval"; //Integer 保存数据时间间隔

    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_POSTPROCESSED_YUV_DUMP_ENABLE =
            "key_postprocessed_yuv_dump_enable"; // Integer 是否保存后处理后的YUV文件

    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_POSTPROCESSED_YUV_DUMP_SPACE =
            "key_postprocessed_yuv_dump_space"; //Integer 保存数据大小上限
    @RtcParameter(
            type = Integer.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_POSTPROCESSED_YUV_DUMP_INTERVAL =
            "key_postprocessed_yuv_dump_interval"; //Integer 保存数据时间间隔


    /**
     * The registry and the value map use the string value "key_enable_1v1_mode", not the
     * constant's name.
     */
    @RtcParameter(
            type = Boolean.class,
            runtime = false,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public final static String KEY_ENABLE_1V1_MODEL =
            "key_enable_1v1_mode"; // boolean / Boolean 是否开启1v1模式

    /**
     * The only String-typed key declared with runtime = true; the other runtime keys are Boolean.
     */
    @RtcParameter(
            type = String.class,
            runtime = true,
            privilege = Privilege.PUBLIC,
            access = AccessPolicy.WRITE)
    public static final String KEY_CUSTOM_EXTRA_INFO =
            "key_custom_extra_info"; //String 自定义参数

    /**
     * Unboxes the stored value. A missing key or a null placeholder throws NullPointerException,
     * and a non-Boolean value throws ClassCastException.
     */
    public final boolean getBoolean(String name) {
        return (boolean) mParameters.get(name);
    }

    /**
     * Same unboxing rules as getBoolean: absent or null throws NullPointerException, and a
     * non-Integer throws ClassCastException.
     */
    public final int getInteger(String name) {
        return (int) mParameters.get(name);
    }

    /**
     * All typed setters funnel into setObject, so they share its null-name check and accept null
     * values.
     */
    public final void setInteger(String name, Integer value) {
        setObject(name, value);
    }

    public final void setFloat(String name, Float value) {
        setObject(name, value);
    }

    /**
     * Absent or null values throw NullPointerException on unboxing, and a non-Float value throws
     * ClassCastException.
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
     * A null name is rejected via Checker. The value is stored as given, including null, and
     * replaces any earlier value. Names are not checked against the registry, and value types are
     * not checked against the declared types.
     */
    public final void setObject(String name, Object value) {
        Checker.checkNotNull(name, "name is null");
        mParameters.put(name, value);
    }

    /**
     * 根据key值获取参数
     */
    public final Object getObject(String name) {
        // Returns null both for an absent key and for a key holding a null placeholder;
        // containsKey tells them apart.
        return mParameters.get(name);
    }

    /**
     * A non-String value throws ClassCastException; an absent key or null value gives null.
     */
    public final String getString(String name) {
        return (String) mParameters.get(name);
    }

    /**
     * 判断是否包含某key参数
     *
     * @param name
     * @return true or false
     */
    public final boolean containsKey(String name) {
        return mParameters.containsKey(name);
    }

    /**
     * Stores null under each key, so containsKey becomes true and keys() lists it, while getObject
     * still returns null.
     */
    public final void setRequestKeys(Set<String> requestKeys) {
        for (String key : requestKeys) {
            setObject(key, null);
        }
    }

    /**
     * Returns the map's live key view, not a copy. Removing from it removes the parameter, and
     * changing the parameters while iterating it can throw ConcurrentModificationException.
     */
    public Set<String> keys() {
        return mParameters.keySet();
    }

    public void clear() {
        mParameters.clear();
    }

    /**
     * A key that is not present is ignored.
     */
    public void removeParameters(String key) {
        mParameters.remove(key);
    }

    @Override
    public String toString() {
        // Joins entries as key=value separated by ';' in HashMap order, which is unspecified, and
        // null values print as "null". For example, a=1 and b=true give "a=1;b=true" or
        // "b=true;a=1".
        StringBuilder flattened = new StringBuilder();
        for (String k : mParameters.keySet()) {
            flattened.append(k).append("=").append(mParameters.get(k)).append(";");
        }
        // drop the trailing separator, if any
        if (flattened.length() > 0) {
            // Drops the final ';'. An empty map skips this and prints as an empty string.
            flattened.deleteCharAt(flattened.length() - 1);
        }
        return flattened.toString();
    }

    /**
     * Single-key form of setRequestKeys: stores a null placeholder under the key.
     */
    public final void setRequestKey(String key) {
        setObject(key, null);
    }


}
