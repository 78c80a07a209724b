/*
 * Reads the string stored under lbs.channel.info in a file of serialized Java objects and hands it
 * to native code as JSON. init must run first to supply the application context. getLBSInfo finds
 * the per-app-key file through getConfigCacheDir and reads it with a stream that resolves only
 * classes accepted by isConfigClass. It returns an empty string when anything is missing or fails.
 */
package com.netease.yunxin.lite.util;

import android.content.Context;
import android.util.Log;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class OldVersionCompatUtil {
    private static final String TAG = "OldVersionCompatUtil";

    public static final String TAG_DEFAULT = "default";
    public static final String TAG_LBS_INFO = "lbs.channel.info";

    private static Context sContext;

    private static final String CONFIG_PATH = "nertc_config";
    private static final String CONFIG_FILE_NAME = "official_config";

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        sContext = context.getApplicationContext();
    }

    @CalledByNative
    public static String getLBSInfo(String appKey) {
        File cacheDir = getConfigCacheDir(sContext, appKey);
        if (cacheDir == null) {
            return "";
        }
        File officialFile = new File(cacheDir, CONFIG_FILE_NAME);
        if (!officialFile.exists() || !officialFile.canRead()) {
            Logging.w(TAG, "getLBSInfo failed file:" + officialFile.getAbsolutePath());
            return "";
        }

        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(officialFile);
            ois = new ObjectInputStream(fis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc)
                    throws IOException, ClassNotFoundException {
                    if (!isConfigClass(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "unexpected class in config");
                    }
                    return super.resolveClass(desc);
                }
            };
            // The file starts with an int and a UTF string that are read and discarded. The map
            // follows; its "default" entry is itself a map holding the lbs string. A missing
            // default map or a value of the wrong type throws, and the catch then returns an empty
            // string.
            ois.readInt();
            ois.readUTF();
            Map<String, Object> map = (Map<String, Object>)ois.readObject();
            Map<String, Object> map1 = (Map<String, Object>)map.get(TAG_DEFAULT);
            Object lbsObject = map1.get(TAG_LBS_INFO);
            String lbsInfo = lbsObject == null ? null : (String)lbsObject;

            if (lbsInfo == null) {
                return "";
            }
            JSONObject json = new JSONObject(lbsInfo);
            // The stored JSON gets an app_key field added, so the caller receives the stored
            // object plus the key it asked for.
            json.put("app_key", appKey);
            return json.toString();
        } catch (Exception e) {
            Logging.i(TAG, "getLBSInfo failed :" + Log.getStackTraceString(e));
            return "";
        } finally {
            FileUtil.closeQuietly(ois);
            FileUtil.closeQuietly(fis);
        }
    }

    /**
     * Accepts primitive arrays outright, unwraps object-array descriptors to their element class,
     * then allows direct members of java.lang and anything under java.util. "[I" passes.
     * "[Ljava.lang.String;" becomes java.lang.String and passes. java.lang.reflect.Proxy fails
     * because a dot follows the java.lang. prefix. java.util.concurrent.ConcurrentHashMap passes.
     */
    private static boolean isConfigClass(String name) {
        int dims = 0;
        while (dims < name.length() && name.charAt(dims) == '[') {
            dims++;
        }
        if (dims > 0) {
            if (dims >= name.length() || name.charAt(dims) != 'L') {
                return true;
            }
            name = name.substring(dims + 1, name.length() - 1);
        }
        if (name.startsWith("java.lang.")) {
            return name.indexOf('.', "java.lang.".length()) < 0;
        }
        return name.startsWith("java.util.");
    }

    private static File getConfigCacheDir(Context context, String appKey) {
        if (context == null || appKey == null) {
            return null;
        }

        // Prefers the app-specific external files directory and falls back to the internal cache
        // when that is null. A null app-key folder name means the file sits directly in that root.
        File rootcacheDir = context.getExternalFilesDir(CONFIG_PATH);
        if (rootcacheDir == null) {
            rootcacheDir = context.getCacheDir();
        }

        String appKeyDir = CommonUtils.getAppKeyFileName(appKey);
        return appKeyDir == null ? rootcacheDir : new File(rootcacheDir, appKeyDir);
    }
}
