/*
 * Sends the report SDK's log lines to a callback registered per SDK type, or to Android's Log when
 * that type has none. Every tag gets the "Report_SDK_LOG_" prefix. init and release add and remove
 * callbacks in a synchronized static map, so logging from any thread sees the current
 * registration.
 */
package com.netease.yunxin.report.extra;

import android.text.TextUtils;
import android.util.Log;

import com.netease.yunxin.report.sdk.ReportComponent;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ReportLog {

    private static final Map<String, ReportComponent.LogCallback> callbacks = Collections.synchronizedMap(new HashMap<>());

    /**
     * The lookup goes by sdkType, so messages from different SDKs can reach different callbacks.
     */
    public static void info(String sdkType, String tag, String msg) {
        ReportComponent.LogCallback callback = callbacks.get(sdkType);
        if (callback != null) {
            callback.log(Log.INFO, "Report_SDK_LOG_" + tag, msg);
        } else {
            Log.i("Report_SDK_LOG_" + tag, msg);
        }
    }

    public static void error(String sdkType, String tag, String msg) {
        ReportComponent.LogCallback callback = callbacks.get(sdkType);
        if (callback != null) {
            callback.log(Log.ERROR, "Report_SDK_LOG_" + tag, msg);
        } else {
            Log.e("Report_SDK_LOG_" + tag, msg);
        }
    }


    /**
     * A component with an empty type or no callback is not registered. Calling init again for the
     * same type replaces the earlier callback.
     */
    public static void init(ReportComponent component) {
        if (TextUtils.isEmpty(component.getSdkType()) || component.getLogCallback() == null) {
            return;
        }
        callbacks.put(component.getSdkType(), component.getLogCallback());
    }

    /**
     * Removing an unregistered type does nothing.
     */
    public static void release(ReportComponent component) {
        if (TextUtils.isEmpty(component.getSdkType())) {
            return;
        }
        callbacks.remove(component.getSdkType());
    }
}
