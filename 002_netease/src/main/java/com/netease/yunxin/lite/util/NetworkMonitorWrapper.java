/*
 * Static bridge through which native code reads the current connection type and attaches or
 * detaches a NetworkObserver on the shared NetworkMonitor singleton. Connection types cross to
 * native code as the integers from convertConnectionType. NetworkObserver uses the same mapping,
 * so polled and pushed values use the same codes.
 */
package com.netease.yunxin.lite.util;

import android.util.Log;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
class NetworkMonitorWrapper {
    private static final String TAG = "NetworkMonitorWrapper";

    /**
     * Maps each listed type to a fixed code: bluetooth is 8 and none is 9. Any other value, such
     * as an unknown type, becomes 0. A null type throws from the switch.
     */
    static int convertConnectionType(final NetworkMonitorAutoDetect.ConnectionType type) {
        switch (type) {
            case CONNECTION_ETHERNET:
                return 1;
            case CONNECTION_WIFI:
                return 2;
            case CONNECTION_2G:
                return 3;
            case CONNECTION_3G:
                return 4;
            case CONNECTION_4G:
                return 5;
            case CONNECTION_5G:
                return 6;
            case CONNECTION_NONE:
                return 9;
            case CONNECTION_BLUETOOTH:
                return 8;
            default:
                return 0;
        }
    }

    @CalledByNative
    private static int getCurrentConnectionType() {
        return convertConnectionType(
            NetworkMonitor.getInstance().getCurrentConnectionType());
    }

    @CalledByNative
    private static void startMonitor(NetworkMonitor.NetworkObserver networkObserver) {
        try {
            Logging.i(TAG, "startMonitor");
            // The observer is added before monitoring starts; any exception here is logged and not
            // passed back to native code.
            NetworkMonitor.getInstance().addObserver(networkObserver);
            NetworkMonitor.getInstance().startMonitoring(ContextUtils.getContext(), true);
        } catch (Exception e) {
            Logging.w(TAG, "initLava exception:" + Log.getStackTraceString(e));
        }
    }

    @CalledByNative
    private static void stopMonitor(NetworkMonitor.NetworkObserver networkObserver) {
        try {
            Logging.i(TAG, "stopMonitor");
            NetworkMonitor.getInstance().removeObserver(networkObserver);
            NetworkMonitor.getInstance().stopMonitoring();
        } catch (Exception e) {
            Logging.w(TAG, "releaseInternal exception:" + Log.getStackTraceString(e));
        }
    }
}
