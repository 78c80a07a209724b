/*
 * Wraps an RtcParameters store behind typed keys so that engine settings are read and written by
 * name with their expected value type. Each Key pairs a setting name with a Class; set checks a
 * value against that class before storing it, and the typed getters read it back from the same
 * store. Fixed keys carry their type explicitly, while createSpecializedKey looks the type up in
 * RtcParameters by name. getRawParameters exposes the underlying store itself, so writes made
 * through it skip the type check.
 */
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.impl.RtcParameters;

/**
 * A set of engine settings passed to NERtc.setParameters. Values are typed by their key; a value of
 * another type than the one the key declares is refused.
 */
public class NERtcParameters {

    /**
     * A settings key: its name and the type of its value (null accepts any type).
     */
    public static class Key<T> {
        private final String name;
        /**
         * May be null, as for a name RtcParameters declares no type for; such a key accepts a
         * value of any type.
         */
        private final Class<T> type;

        private Key(String name, Class<T> type) {
            this.name = name;
            this.type = type;
        }

        /** A key of any name; its value type is the one RtcParameters declares for it, if any. */
        @SuppressWarnings("unchecked")
        public static <T> Key<T> createSpecializedKey(String name) {
            // The cast is unchecked, so the declared T can differ from the looked-up type; set
            // catches the mismatch at run time.
            return new Key<>(name, (Class<T>) RtcParameters.getKeyType(name));
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Each fixed key names its value type explicitly instead of looking it up, so its check does
     * not depend on RtcParameters.getKeyType.
     */
    public static final Key<Boolean> KEY_AUTO_SUBSCRIBE_AUDIO = new Key<>(RtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO, Boolean.class);
    public static final Key<Boolean> KEY_AUTO_SUBSCRIBE_VIDEO = new Key<>(RtcParameters.KEY_AUTO_SUBSCRIBE_VIDEO, Boolean.class);
    public static final Key<Boolean> KEY_AUTO_SUBSCRIBE_DATA = new Key<>(RtcParameters.KEY_AUTO_SUBSCRIBE_DATA, Boolean.class);
    public static final Key<Boolean> KEY_PUBLISH_SELF_STREAM = new Key<>(RtcParameters.KEY_PUBLISH_SELF_STREAM, Boolean.class);
    public static final Key<Boolean> KEY_VIDEO_LOCAL_PREVIEW_MIRROR = new Key<>(RtcParameters.KEY_VIDEO_LOCAL_PREVIEW_MIRROR, Boolean.class);
    public static final Key<Integer> KEY_VIDEO_CAMERA_TYPE = new Key<>(RtcParameters.KEY_VIDEO_CAMERA_TYPE, Integer.class);
    public static final Key<String> KEY_VIDEO_ENCODE_MODE = new Key<>(RtcParameters.KEY_VIDEO_ENCODE_MODE, String.class);
    public static final Key<String> KEY_VIDEO_DECODE_MODE = new Key<>(RtcParameters.KEY_VIDEO_DECODE_MODE, String.class);
    public static final Key<Integer> KEY_VIDEO_SEND_MODE = new Key<>(RtcParameters.KEY_VIDEO_SEND_MODE, Integer.class);
    public static final Key<Boolean> KEY_SERVER_RECORD_AUDIO = new Key<>(RtcParameters.KEY_SERVER_RECORD_AUDIO, Boolean.class);
    public static final Key<Boolean> KEY_SERVER_RECORD_VIDEO = new Key<>(RtcParameters.KEY_SERVER_RECORD_VIDEO, Boolean.class);
    public static final Key<Boolean> KEY_SERVER_RECORD_SPEAKER = new Key<>(RtcParameters.KEY_SERVER_RECORD_SPEAKER, Boolean.class);
    public static final Key<Integer> KEY_SERVER_RECORD_MODE = new Key<>(RtcParameters.KEY_SERVER_RECORD_MODE, Integer.class);
    public static final Key<Boolean> KEY_AUDIO_BLUETOOTH_SCO = new Key<>(RtcParameters.KEY_AUDIO_BLUETOOTH_SCO, Boolean.class);
    public static final Key<Boolean> KEY_AUDIO_AI_NS_ENABLE = new Key<>(RtcParameters.KEY_AUDIO_AI_NS_ENABLE, Boolean.class);
    public static final Key<Integer> KEY_AUDIO_AI_NS_MODE = new Key<>(RtcParameters.KEY_AUDIO_AI_NS_MODE, Integer.class);
    public static final Key<Boolean> KEY_DISABLE_VIDEO_DECODER = new Key<>(RtcParameters.KEY_DISABLE_VIDEO_DECODER, Boolean.class);
    public static final Key<Boolean> KEY_ENABLE_1V1_MODEL = new Key<>(RtcParameters.KEY_ENABLE_1V1_MODEL, Boolean.class);
    public static final Key<String> KEY_CUSTOM_EXTRA_INFO = new Key<>(RtcParameters.KEY_CUSTOM_EXTRA_INFO, String.class);
    public static final Key<Boolean> KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE = new Key<>(RtcParameters.KEY_ENABLE_REPORT_VOLUME_WHEN_MUTE, Boolean.class);
    public static final Key<Boolean> KEY_DISABLE_FIRST_USER_CREATE_CHANNEL = new Key<>(RtcParameters.KEY_DISABLE_FIRST_USER_CREATE_CHANNEL, Boolean.class);

    /**
     * One store per instance, shared by set, the getters, toString and getRawParameters.
     */
    private final RtcParameters parameters = new RtcParameters();

    /**
     * @throws IllegalArgumentException when value is not of the key's type.
     */
    public <T> void set(Key<T> key, T value) {
        // The check is skipped when the key has no type or the value is null, so null is stored
        // for any key. For example, a Key<Integer> built by createSpecializedKey for a name whose
        // declared type is Boolean passes compilation with set(key, 5), but here
        // Boolean.isInstance(5) is false and the call throws with a message such as "name takes
        // Boolean, not Integer".
        if (key.type != null && value != null && !key.type.isInstance(value)) {
            throw new IllegalArgumentException(key.name + " takes " + key.type.getSimpleName() + ", not "
                    + value.getClass().getSimpleName());
        }
        // Stored by name only; the Key object itself is not kept, so two keys with the same name
        // share one entry.
        parameters.setObject(key.name, value);
    }

    public boolean getBoolean(Key<Boolean> key) {
        // Reads from the same store by name; the result for an unset name depends on
        // RtcParameters.getBoolean.
        return parameters.getBoolean(key.name);
    }

    public int getInteger(Key<Integer> key) {
        return parameters.getInteger(key.name);
    }

    public String getString(Key<String> key) {
        return parameters.getString(key.name);
    }

    /** The settings themselves, not a copy. */
    public RtcParameters getRawParameters() {
        // Writes through the returned object bypass the type check in set.
        return parameters;
    }

    @Override
    public String toString() {
        // Printing delegates to the store, so it shows what has been set rather than the typed
        // keys.
        return parameters.toString();
    }
}
