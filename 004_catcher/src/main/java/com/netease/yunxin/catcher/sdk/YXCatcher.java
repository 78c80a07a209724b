/*
 * Keeps a process-wide registry of crash components keyed by SDK type, and passes registration and
 * removal on to YXExceptionHandler. setup checks and records a component. updateCrashLogHeader
 * merges extra header entries into a component that is already registered. release drops the entry
 * and then notifies the handler. Header updates for a type that was never set up are ignored.
 */
package com.netease.yunxin.catcher.sdk;

import android.text.TextUtils;

import com.netease.yunxin.catcher.extra.YXExceptionHandler;

import java.util.HashMap;

public class YXCatcher {

    /**
     * Every read and write locks on this map itself.
     */
    public static final HashMap<String, YXCatcherComponent> CRASH_COMPONENT = new HashMap<>();

    /**
     * 装载 SDK 和 CrashHandler
     *
     * @param sdkType  SDK 类型
     * @param component SDK 组件
     */
    public static void setup(String sdkType, YXCatcherComponent component) {
        if (TextUtils.isEmpty(sdkType)
                || component == null
                || !sdkType.equals(component.getSdkType())
                || (component.getCrashHandler() == null && component.getCrashCallback() == null)) {
            return;
        }

        synchronized (CRASH_COMPONENT) {
            // The first component for a type wins, so a repeat setup returns without handing it to
            // YXExceptionHandler again.
            if (CRASH_COMPONENT.get(sdkType) != null) {
                return;
            }
            CRASH_COMPONENT.put(sdkType, component);
        }

        YXExceptionHandler.setup(component);

    }

    /**
     * 更新日志头
     *
     * @param sdkType         SDK 类型
     * @param crashLogHeader 日志头
     */
    public static void updateCrashLogHeader(String sdkType, HashMap<String, String> crashLogHeader) {
        if (crashLogHeader == null || crashLogHeader.isEmpty()) {
            return;
        }

        YXCatcherComponent target;
        synchronized (CRASH_COMPONENT) {
            target = CRASH_COMPONENT.get(sdkType);
            if (target == null) {
                return;
            }
            // Merged under the lock with putAll, so matching keys overwrite earlier header values.
            target.getCrashLogHeader().putAll(crashLogHeader);
        }
    }

    /**
     * 卸载 SDK 并禁用 CrashHandler
     *
     * @param sdkType SDK 类型
     */
    public static void release(String sdkType) {
        if (TextUtils.isEmpty(sdkType)) {
            return;
        }
        synchronized (CRASH_COMPONENT) {
            if (CRASH_COMPONENT.get(sdkType) == null) {
                return;
            }
            CRASH_COMPONENT.remove(sdkType);
        }

        // Reached only when an entry was actually removed, so releasing an unknown type never
        // reaches the handler.
        YXExceptionHandler.release(sdkType);
    }

}
