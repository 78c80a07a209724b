/*
 * Bridges native crash handling to the YXCatcher crash catcher. Native code calls setUp with its
 * own handle and a log directory. setUp registers a YXCatcherComponent under the fixed "nrtc2"
 * key, with three package-name crash tags and a new instance of this class as the callback. When
 * the catcher reports a crash, onCrash passes the crash details back to native code through the
 * handle saved at setUp. release and processJNIException use the same key, so they reach the
 * component that setUp registered.
 */
package com.netease.yunxin.lite;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.util.ContextUtils;
import com.netease.yunxin.lite.util.catcher.sdk.YXCatcher;
import com.netease.yunxin.lite.util.catcher.sdk.YXCatcherComponent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

@Keep
public class LiteCrashCatcher implements YXCatcherComponent.CrashCallback {
    private static final String TAG = "NERtcCrashHandler";
    private static final String SDK_TYPE = "nrtc2";
    /**
     * Native pointer captured at setUp; it is handed back with every crash report so native code
     * can locate its own state.
     */
    private final long mNativeHandler;

    private LiteCrashCatcher(final long nativeHandler) {
        mNativeHandler = nativeHandler;
    }

    @SuppressWarnings("unused")
    @CalledByNative
    private static void setUp(final long nativeHandler,
                              final String logDir) {
        Logging.d(TAG, "setUp: ");
        ArrayList<String> crashTags = new ArrayList<>();
        crashTags.add("com.netease.lava.nertc");
        crashTags.add("com.netease.yunxin.lite");
        crashTags.add("com.netease.lava.webrtc");
        YXCatcherComponent catcherComponent =
                new YXCatcherComponent.Builder(ContextUtils.getContext(), SDK_TYPE,
                        crashTags, new LiteCrashCatcher(nativeHandler)).logDir(logDir).build();
        // Registration is keyed by SDK_TYPE, so release and processJNIException must keep using
        // that same key to reach this component.
        YXCatcher.setup(SDK_TYPE, catcherComponent);
    }

    @SuppressWarnings("unused")
    @CalledByNative
    private static void release() {
        Logging.d(TAG, "release: ");
        YXCatcher.release(SDK_TYPE);
    }

    @SuppressWarnings("unused")
    @CalledByNative
    private static void processJNIException(String stackTrace) {
        YXCatcher.processJNIException(SDK_TYPE, stackTrace);
    }

    @Override
    public void onCrash(String cid, File logFile, String extra,
                        long timestamp, HashMap<String, String> customParam, boolean needUpload) {
        Logging.d(TAG, "onCrash, md5:" + cid + ", crashLogFile:" + logFile + ", sdkLogDir:" +
                extra);
        // logFile must be non-null here, since its absolute path is taken; customParam and
        // needUpload are not passed down.
        onCrash(mNativeHandler, cid, logFile.getAbsolutePath(), extra, timestamp);
    }

    private native void onCrash(long nativeHandler,
                                String cid,
                                String crashLog,
                                String extra,
                                long time);
}
