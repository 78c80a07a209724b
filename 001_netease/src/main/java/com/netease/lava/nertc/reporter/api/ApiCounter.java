/*
 * Counts calls to a fixed set of SDK methods and reports the totals as one event. Each method gets
 * a dense integer index from BASE_INDEX, and addCount bumps the count for that index in a shared
 * SparseLongArray. flush turns the counts into name-to-count pairs using sApiNameMap, clears them
 * and hands an ApiCounterEvent to PluginManager.
 */
package com.netease.lava.nertc.reporter.api;

import android.util.SparseLongArray;

import com.netease.lava.nertc.plugin.PluginManager;

import java.util.HashMap;

public class ApiCounter {
    private static volatile SparseLongArray sApiCounterMap = new SparseLongArray();

    /**
     * Incremented once per INDEX_ constant, in declaration order, during class initialisation. The
     * indices therefore run from 0 to 13, and BASE_INDEX ends at 14, the number of tracked
     * methods.
     */
    private static int BASE_INDEX = 0;
    public static final int INDEX_getConnectionState = BASE_INDEX++;
    public static final int INDEX_pullExternalAudioFrame = BASE_INDEX++;
    public static final int INDEX_sendSEIMsg = BASE_INDEX++;
    public static final int INDEX_sendSEIMsgWithStreamChannelType = BASE_INDEX++;

    public static final int INDEX_adjustRecordingSignalVolume = BASE_INDEX++;
    public static final int INDEX_adjustPlaybackSignalVolume = BASE_INDEX++;

    public static final int INDEX_isCameraZoomSupported = BASE_INDEX++;
    public static final int INDEX_getCameraCurrentZoom = BASE_INDEX++;
    public static final int INDEX_getCameraMaxZoom = BASE_INDEX++;

    public static final int INDEX_isCameraTorchSupported = BASE_INDEX++;
    public static final int INDEX_isCameraFocusSupported = BASE_INDEX++;
    public static final int INDEX_isCameraExposurePositionSupported = BASE_INDEX++;

    public static final int INDEX_isPlayoutDeviceMute = BASE_INDEX++;
    public static final int INDEX_isRecordDeviceMute = BASE_INDEX++;

    /**
     * Sized from BASE_INDEX, so a new INDEX_ constant must be declared above this line and named
     * in the static block below. If it were declared after this line, its index would lie past the
     * end of the array when flush looks up its name. If it is left out of the static block, flush
     * would put a null name for it.
     */
    public static String[] sApiNameMap = new String[BASE_INDEX];
    static {
        sApiNameMap[INDEX_getConnectionState] = "getConnectionState";
        sApiNameMap[INDEX_pullExternalAudioFrame] = "pullExternalAudioFrame";
        sApiNameMap[INDEX_sendSEIMsg] = "sendSEIMsg";
        sApiNameMap[INDEX_sendSEIMsgWithStreamChannelType] = "sendSEIMsgWithStreamChannelType";

        sApiNameMap[INDEX_adjustRecordingSignalVolume] = "adjustRecordingSignalVolume";
        sApiNameMap[INDEX_adjustPlaybackSignalVolume] = "adjustPlaybackSignalVolume";

        sApiNameMap[INDEX_isCameraZoomSupported] = "isCameraZoomSupported";
        sApiNameMap[INDEX_getCameraCurrentZoom] = "getCameraCurrentZoom";
        sApiNameMap[INDEX_getCameraMaxZoom] = "getCameraMaxZoom";

        sApiNameMap[INDEX_isCameraTorchSupported] = "isCameraTorchSupported";
        sApiNameMap[INDEX_isCameraFocusSupported] = "isCameraFocusSupported";
        sApiNameMap[INDEX_isCameraExposurePositionSupported] = "isCameraExposurePositionSupported";

        sApiNameMap[INDEX_isPlayoutDeviceMute] = "isPlayoutDeviceMute";
        sApiNameMap[INDEX_isRecordDeviceMute] = "isRecordDeviceMute";
    }


    public static void addCount(int apiIndex) {
        // Indices outside 0..BASE_INDEX-1 are ignored. For example, the first call for index 2
        // stores 1 and a second call stores 2.
        if (apiIndex >= 0 && apiIndex < BASE_INDEX) {
            long count = sApiCounterMap.get(apiIndex, 0L);
            sApiCounterMap.put(apiIndex, ++count);
        }
    }

    /**
     * 汇总上报并且清空计数器
     */
    public static void flush() {
        int size = sApiCounterMap.size();
        if (size == 0) {
            return;
        }
        HashMap<String, Long> counterResult = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            int key = sApiCounterMap.keyAt(i);
            counterResult.put(sApiNameMap[key], sApiCounterMap.get(key));
        }
        // Clearing after the copy starts the next period from zero. An empty counter returns early
        // above, so no empty event is ever reported.
        sApiCounterMap.clear();
        PluginManager.reportEvent(new ApiCounterEvent(counterResult));
    }

}
