/*
 * Static entry point to the native engine library. Apart from checkPermission, which delegates to
 * SystemPermissionUtils, every method here is native. It holds global setup such as initialize,
 * setParameters and resetParameters. It also creates and destroys the three engine kinds, each
 * paired with its sink object. LiteEngine, LiteLinkEngine and LiteProbeEngine have only private
 * constructors, so these factories are how Java callers obtain them.
 */
package com.netease.yunxin.lite;

import android.content.Context;

import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.model.LiteSDKConfig;
import com.netease.yunxin.lite.model.LiteSDKEngineConfig;
import com.netease.yunxin.lite.model.LiteSDKEngineSink;
import com.netease.yunxin.lite.model.LiteSDKLinkEngineSink;
import com.netease.yunxin.lite.model.LiteSDKProbeEngineSink;
import com.netease.yunxin.lite.model.LiteSDKVideoProfileUtil;
import com.netease.yunxin.lite.util.SystemPermissionUtils;

import java.util.List;

@Keep
public class LiteEngineCenter {

    public static native void initialize(LiteSDKConfig liteSDKConfig);

    public static native void unInitialize();

    /**
     * Pass the same LiteEngine back to destroyEngine when done with it.
     */
    public static native LiteEngine createEngine(LiteSDKEngineConfig liteSDKEngineConfig,
                                                 LiteSDKEngineSink liteSDKEngineSink);

    public static native void destroyEngine(LiteEngine liteEngine);

    public static native void setParameters(String onceConfig);

    public static native void setPassThroughParameters(String firstConfig);

    public static native void resetParameters();

    /**
     * The only non-native method here; it returns whatever list SystemPermissionUtils builds for
     * the context.
     */
    public static List<String> checkPermission(Context context) {
        return SystemPermissionUtils.checkPermission(context);
    }

    public static native String getEngineVersion();

    public static native void getResolutionWithProfileType(LiteSDKVideoProfileUtil videoProfileUtil);

    /**
     * Maps a width and height to an int profile type computed in native code.
     */
    public static native int getBestVideoProfileType(int width, int height);

    // link sdk
    public static native LiteLinkEngine createLinkEngine(final LiteSDKEngineConfig engineConfig,
                                                      LiteSDKLinkEngineSink engineSink);

    public static native void destroyLinkEngine(LiteLinkEngine engine);
    /**
     * Foreground settings are a title, a text, a resource id and a channel id; startForeground
     * then takes a channel name and uid.
     */
    public static native int setForegroundConfig(String conf_title, String conf_text, int resID, int channelID);

    public static native int startForeground(String channelName, long uid);

    public static native void stopForeground();

    // probe sdk
    public static native LiteProbeEngine createProbeEngine(final LiteSDKEngineConfig engineConfig,
                                                        LiteSDKProbeEngineSink engineSink);

    /**
     * Counterpart to createProbeEngine; the probe engine's pointers live in the LiteProbeEngine
     * object passed here.
     */
    public static native void destroyProbeEngine(LiteProbeEngine engine);
}
