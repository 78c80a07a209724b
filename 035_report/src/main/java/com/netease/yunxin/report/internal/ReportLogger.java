/*
 * Sends SDK log lines to a callback registered per SDK type from a ReportComponent, and falls back
 * to android.util.Log when none is registered. Tags get the same prefix on both paths, and the
 * shared map is guarded by the class lock.
 */
package com.netease.yunxin.report.internal;

import android.text.TextUtils;
import android.util.Log;

import com.netease.yunxin.report.sdk.ReportComponent;

import java.util.HashMap;

public final class ReportLogger {

    private static final HashMap<String, ReportComponent.LogCallback> callbacks = new HashMap<>();

    public static void info(String sdkType, String tag, String msg) {
        ReportComponent.LogCallback callback = getCallback(sdkType);
        if (callback != null) {
            callback.log(Log.INFO, "Report_SDK_LOG_" + tag, msg);
        } else {
            Log.i("Report_SDK_LOG_" + tag, msg);
        }
    }

    public static void error(String sdkType, String tag, String msg) {
        ReportComponent.LogCallback callback = getCallback(sdkType);
        if (callback != null) {
            callback.log(Log.ERROR, "Report_SDK_LOG_" + tag, msg);
        } else {
            Log.e("Report_SDK_LOG_" + tag, msg);
        }
    }

    public static synchronized void register(ReportComponent component) {
        // Without a callback nothing is stored, so an earlier registration for the same SDK type
        // stays in place.
        if (TextUtils.isEmpty(component.getSdkType()) || component.getLogCallback() == null) {
            return;
        }

        callbacks.put(component.getSdkType(), component.getLogCallback());
    }

    public static synchronized void unregister(ReportComponent component) {
        if (TextUtils.isEmpty(component.getSdkType())) {
            return;
        }

        // Removal goes by SDK type alone, so it drops whatever callback is registered under that
        // type, even one that came from another component.
        callbacks.remove(component.getSdkType());
    }

    private static synchronized ReportComponent.LogCallback getCallback(String sdkType) {
        return callbacks.get(sdkType);
    }
}
