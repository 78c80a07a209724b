/*
 * Keeps one process-wide set of device compatibility sources and answers typed lookups against
 * them. init builds the singleton once, records device info and gives the shared JSON parser the
 * keys this device matches. It then registers sources in order: an override-all item, a local file
 * if one exists, the official server config when a URL is given, and built-in SDK defaults. load
 * reloads the manager and loads profile keys chosen from its arguments, and the adapt methods read
 * values with fallbacks. Before init or after unInit, calls return defaults, null or false, or do
 * nothing.
 */
package com.netease.lava.nertc.compat;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.CommonUtil;
import com.netease.lava.nertc.base.http.URIUtils;
import com.netease.lava.nertc.compat.core.CompatManager;
import com.netease.lava.nertc.compat.info.BuiltinCompatItem;
import com.netease.lava.nertc.compat.info.CompatInfo;
import com.netease.lava.nertc.compat.info.CompatItemFactory;
import com.netease.lava.nertc.compat.info.OverrideAllCompatItem;
import com.netease.lava.nertc.compat.parser.JsonParser;
import com.netease.lava.nertc.impl.GlobalRef;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

public class Compat {

    private static final String TAG = "Compat";

    /**
     * Priorities run from 0 for the override-all source to 4 for built-in defaults. Each
     * CompatInfo below pairs one priority with a name and, for file and remote sources, the shared
     * JSON parser.
     */
    private static final int PRIORITY_OVERWRITE_ALL = 0;

    private static final int PRIORITY_LOCAL = 1;

    private static final int PRIORITY_REMOTE_CUSTOM = 2;

    private static final int PRIORITY_REMOTE_NRTC = 3;

    private static final int PRIORITY_SDK = 4;

    /**
     * Lists the keys this device answers to, from general to specific. For manufacturer M, model
     * X, board B and no UVC id it gives common, M, X, B, M#X, M#B, B#X and M#B#X. A non-empty UVC
     * id adds itself and M#B#X#id.
     */
    private static List<String> RECOGNIZED_KEYS(CompatDeviceInfo info) {
        List<String> keys = new LinkedList<>();
        String uvcId = info.getUvcId();
        keys.add("common");
        keys.add(info.getManufacturer());
        keys.add(info.getModel());
        keys.add(info.getBoard());
        if (!StringUtils.isEmpty(uvcId)) {
            keys.add(uvcId);
        }
        keys.add(info.getManufacturer() + "#" + info.getModel());
        keys.add(info.getManufacturer() + "#" + info.getBoard());
        keys.add(info.getBoard() + "#" + info.getModel());
        keys.add(info.getManufacturer() + "#" + info.getBoard() + "#" + info.getModel());

        if (!StringUtils.isEmpty(uvcId)) {
            keys.add(info.getManufacturer() + "#" + info.getBoard() + "#" + info.getModel() + "#"
                    + info.getUvcId());
        }
        return keys;
    }

    private static final JsonParser JSON_PARSER = new JsonParser(CompatibleKey.VERIFIER);

    private static final CompatInfo OVERRIDE_ALL = new CompatInfo("overwrite", PRIORITY_OVERWRITE_ALL, null);

    private static final CompatInfo LOCAL = new CompatInfo("local", PRIORITY_LOCAL, JSON_PARSER);

    private static final CompatInfo REMOTE_CUSTOM = new CompatInfo("custom", PRIORITY_REMOTE_CUSTOM, JSON_PARSER);

    private static final CompatInfo REMOTE_NRTC = new CompatInfo("official", PRIORITY_REMOTE_NRTC, JSON_PARSER);

    private static final CompatInfo SDK = new CompatInfo("sdk", PRIORITY_SDK, null);

    private static final String CONFIG_PATH = "nertc_config";

    private static final String LOCAL_CONFIG_FILENAME = "nertc.cfg";

    /**
     * Volatile so that getDeviceInfo and setAudioOutputDevice, which are not synchronized, see the
     * instance set by init and cleared by unInit.
     */
    private static volatile Compat sInstance = null;

    private final CompatManager manager = new CompatManager();

    private final CompatDeviceInfo deviceInfo;

    private Compat(Context context) {
        deviceInfo = CompatDeviceInfo.create(context);
    }

    private CompatManager getMgr() {
        return manager;
    }

    public static CompatDeviceInfo getDeviceInfo() {
        return sInstance != null ? sInstance.deviceInfo : null;
    }

    /**
     * Only the first call builds the instance. Later calls just log the existing device info and
     * ignore url and sync until unInit clears the instance.
     */
    public static synchronized void init(Context context, String url,boolean sync) {

        Trace.i(TAG, "Compat init: " + url);

        if (sInstance == null) {
            final long time = SystemClock.elapsedRealtime();
            sInstance = new Compat(context);
            final CompatManager manager = sInstance.getMgr();
            final CompatDeviceInfo deviceInfo = sInstance.deviceInfo;

            Trace.i(TAG, "Compat device info -> " + deviceInfo.toString());
            // Set before any source that uses the parser is registered.
            JSON_PARSER.setKeys(RECOGNIZED_KEYS(deviceInfo));

            // 1st, override all
            manager.registerAdaptor(new OverrideAllCompatItem(OVERRIDE_ALL));

            // 2nd, try to load LOCAL
            String localConfig = ensureLocalConfigPath(context, GlobalRef.appKey);
            // ensureLocalConfigPath returns null when no config file is present, so the local
            // source is skipped. It still creates the app-key folder where such a file can be
            // placed.
            if (!StringUtils.isEmpty(localConfig)) {
                Trace.i(TAG, "register file compat from " + localConfig);
                manager.registerAdaptor(CompatItemFactory.fromFile(localConfig, LOCAL));
            }
            // 3rd, try to load REMOTE
            if (!StringUtils.isEmpty(url)) {
                Trace.i(TAG, "register official compat");
                String encodeQuery = encodeQueryString(deviceInfo);
                // The URL gets device and SDK details as its query. 24 * 60 * 60 * 1000 is one day
                // in milliseconds, passed along with the cache folder and the sync flag.
                manager.registerAdaptor(CompatItemFactory.fromUrl(url + "?" + encodeQuery,
                        ensureServerConfigCachePath(context, GlobalRef.appKey),
                        24 * 60 * 60 * 1000L,
                        REMOTE_NRTC,
                        deviceInfo.toString(), sync));
            }
            // 4th, load SDK builtin fallback
            Trace.i(TAG, "register builtin compat");
            // Built-in defaults are registered whether or not a local file or URL was found.
            manager.registerAdaptor(new BuiltinCompatItem(SDK));
            Trace.i(TAG, "compat initialized used " + (SystemClock.elapsedRealtime() - time) + " ms");
        } else {
            final CompatDeviceInfo deviceInfo = sInstance.deviceInfo;
            Trace.i(TAG, "Compat instance exist device info -> " + deviceInfo.toString());
        }

    }

    /**
     * Appends only non-empty device fields and app key. osType 6 adds TV and 256 adds Watch as the
     * sub-type; any other value adds none. The whole string is then percent-encoded as UTF-8. On
     * an encoding error it logs the error and returns null.
     */
    private static String encodeQueryString(CompatDeviceInfo device) {
        StringBuilder sb = new StringBuilder();
        sb.append("clientType=").append(String.valueOf(1));
        sb.append("&sdkVersion=").append("4.2.205");
        if (StringUtils.isNotEmpty(device.getManufacturer())) {
            sb.append("&manufacturer=").append(device.getManufacturer());
        }
        if (StringUtils.isNotEmpty(device.getBoard())) {
            sb.append("&board=").append(device.getBoard());
        }
        if (StringUtils.isNotEmpty(device.getModel())) {
            sb.append("&model=").append(device.getModel());
        }
        if (StringUtils.isNotEmpty(device.getUvcId())) {
            sb.append("&uvcId=").append(device.getUvcId());
        }
        if (StringUtils.isNotEmpty(GlobalRef.appKey)) {
            sb.append("&appKey=").append(GlobalRef.appKey);
        }

        switch (GlobalRef.osType) {
            case 6:
                sb.append("&clientSubType=").append("TV");
                break;
            case 256:
                sb.append("&clientSubType=").append("Watch");
                break;
        }

        sb.append("&nrtcg2=1");

        String log = sb.toString();
        String appKey = GlobalRef.appKey;
        // Masking affects only the logged copy, while the real key goes into the encoded query.
        // Keys longer than six characters keep their first and last three, so abcdefgh logs as
        // abc***fgh. Shorter keys log as ***.
        if (StringUtils.isNotEmpty(appKey)) {
            // mask the app key before logging
            String masked = appKey.length() > 6
                    ? appKey.substring(0, 3) + "***" + appKey.substring(appKey.length() - 3) : "***";
            log = log.replace("appKey=" + appKey, "appKey=" + masked);
        }
        Trace.i(TAG, "query server compat request string->" + log);
        String encodeQuery = null;
        try {
            encodeQuery = URIUtils.encodeQuery(sb.toString(), "UTF-8");
        } catch (Exception e) {
            Trace.e(TAG, e.getMessage());
        }
        return encodeQuery;
    }


    /**
     * Reloads with the gray-release flag, then loads three profiles and dumps the result. The
     * audio profile is music for scenarios 2 and 4 and VoIP otherwise. The hardware video profile
     * is live or RTC. The third is the QoS config.
     */
    public static synchronized void load(boolean grayReleased,
                                         int audioScenario, boolean liveMode) {
        if (sInstance != null) {
            final CompatManager manager = sInstance.getMgr();
            Trace.i(TAG, "load grayReleased:" + grayReleased + " audioScenario: " + audioScenario);
            manager.reload(grayReleased);
            switch (audioScenario) {
                case 2:
                case 4:
                    manager.load(CompatibleKey.KEY_AUDIO_PROFILE_MUSIC);
                    break;
                default:
                    manager.load(CompatibleKey.KEY_AUDIO_PROFILE_VOIP);
                    break;
            }
            if (liveMode) {
                manager.load(CompatibleKey.KEY_VIDEO_HW_PROFILE_LIVE);
            } else {
                manager.load(CompatibleKey.KEY_VIDEO_HW_PROFILE_RTC);
            }
            manager.load(CompatibleKey.KEY_QOS_CONF);
            manager.dump();

        }
    }

    /**
     * Accepts only URLs starting with http, which also covers https. The custom source shares the
     * cache folder and one-day period with the official one but gets no device query string.
     */
    public static synchronized void setupCustomConfigServer(Context context, String url, boolean sync) {
        Trace.i(TAG, "setupCustomConfigServer: " + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            return;
        }
        if (sInstance != null) {
            final CompatDeviceInfo deviceInfo = sInstance.deviceInfo;
            final CompatManager manager = sInstance.getMgr();
            manager.registerAdaptor(CompatItemFactory.fromUrl(url,
                    ensureServerConfigCachePath(context, GlobalRef.appKey),
                    24 * 60 * 60 * 1000L,
                    REMOTE_CUSTOM,
                    deviceInfo.toString(), sync));
        }
    }

    /**
     * Unlike init, this registers the file at local priority without checking that it exists.
     */
    public static synchronized void setupLocalConfig(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (sInstance != null) {
            final CompatManager manager = sInstance.getMgr();
            manager.registerAdaptor(CompatItemFactory.fromFile(path, LOCAL));
        }
    }

    /**
     * Reads the volatile instance once into a local, so a concurrent unInit cannot clear it
     * between the null check and its use.
     */
    public static void setAudioOutputDevice(int outputDevice) {
        final Compat compat = sInstance;
        if (compat == null) {
            return;
        }
        final CompatManager manager = compat.getMgr();
        final OverrideAllCompatItem item = manager.getOverrideAllCompatItem();
        if (item == null) {
            return;
        }
        item.setAudioOutputDevice(outputDevice);
    }

    public static synchronized boolean contains(CompatibleKey.Key key) {
        // Collection keys are never reported as contained.
        return sInstance != null && !key.collection && sInstance.getMgr().contains(key.key);
    }

    public static synchronized String adaptString(CompatibleKey.Key key, String def) {
        return adapt(key, def);
    }

    public static synchronized boolean adaptBoolean(CompatibleKey.Key key, boolean def) {
        return adapt(key, def);
    }

    public static synchronized int adaptInt(CompatibleKey.Key key, int def) {
        return adapt(key, def);
    }

    public static synchronized long adaptLong(CompatibleKey.Key key, long def) {
        return adapt(key, def);
    }

    public static synchronized double adaptDouble(CompatibleKey.Key key, double def) {
        return adapt(key, def);
    }

    public static synchronized float adaptFloat(CompatibleKey.Key key, float def) {
        return adapt(key, def);
    }

    /**
     * Unregisters every source and drops the instance, so a later init rebuilds everything,
     * including device info.
     */
    public static synchronized void unInit() {
        if (sInstance != null) {
            final CompatManager manager = sInstance.getMgr();
            manager.unregisterAllAdaptors();
            sInstance = null;
        }
    }

    /**
     * Unlike the overload with a default, this lets exceptions from the manager propagate.
     */
    public static synchronized <T> T adapt(CompatibleKey.Key key) {
        return sInstance != null && !key.collection ? sInstance.getMgr().adapt(key.key) : null;
    }

    /**
     * Returns def when there is no instance, the key is a collection, the manager has no value, or
     * the lookup throws. The cast is unchecked, so the stored value's type is not verified here.
     */
    public static synchronized <T> T adapt(CompatibleKey.Key key, T def) {
        try {
            if (sInstance != null && !key.collection) {
                T ret = sInstance.getMgr().adapt(key.key);
                return (T) (ret != null ? ret : def);
            } else {
                return def;
            }
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Unlike adapt, this does not reject keys by their collection flag.
     */
    public static synchronized <T> List<T> adaptList(CompatibleKey.Key key) {
        return sInstance != null ? sInstance.getMgr().adaptList(key.key) : null;
    }

    /**
     * Looks for nertc.cfg under the external nertc_config folder, or under the internal files
     * folder when there is no external one. It uses a subfolder named after the app key when a key
     * is set. The subfolder is created if missing, and a path is returned only when the file
     * exists.
     */
    private static String ensureLocalConfigPath(Context context, String appKey) {

        File dir = context.getExternalFilesDir(CONFIG_PATH);
        if (dir == null) {
            dir = context.getFilesDir();
        }

        if (dir == null) {
            return null;
        }

        appKey = CommonUtil.getAppKeyFileName(appKey);
        File tempExternalAppFilesDir = appKey != null ? new File(dir, appKey) : null;
        File local = tempExternalAppFilesDir != null ? new File(tempExternalAppFilesDir, LOCAL_CONFIG_FILENAME)
                : new File(dir, LOCAL_CONFIG_FILENAME);
        File tempParentDir = local.getParentFile();

        if (tempParentDir != null && !tempParentDir.exists()) {
            tempParentDir.mkdirs();
        }

        Trace.w(TAG, "local config file path is : " + local.getAbsolutePath());
        if (local.exists() && local.isFile()) {
            return local.getAbsolutePath();
        }
        return null;
    }

    /**
     * Works like ensureLocalConfigPath but falls back to the app cache folder. With no app key it
     * uses the base folder itself, and it always returns a path, creating the folder when it is
     * missing.
     */
    private static String ensureServerConfigCachePath(Context context, String appKey) {
        File dir = null;
        dir = context.getExternalFilesDir(CONFIG_PATH);
        if (dir == null) {
            dir = context.getCacheDir();
        }

        appKey = CommonUtil.getAppKeyFileName(appKey);
        File tempExternalAppCacheDir = appKey != null ? new File(dir, appKey) : dir;

        if (!tempExternalAppCacheDir.exists()) {
            tempExternalAppCacheDir.mkdirs();
        }
        return tempExternalAppCacheDir.getAbsolutePath();

    }
}
