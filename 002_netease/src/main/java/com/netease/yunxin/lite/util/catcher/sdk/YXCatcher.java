/*
 * Public entry point that registers crash components by SDK type, keeps its own registry and
 * forwards work to YXExceptionHandler. A component reaches the handler only after validation and
 * only once per type. release removes it from both registries, and updateCrashLogHeader edits the
 * live header of a registered component.
 */
package com.netease.yunxin.lite.util.catcher.sdk;

import android.text.TextUtils;

import com.netease.yunxin.lite.util.catcher.extra.YXExceptionHandler;

import java.util.HashMap;

public  class YXCatcher {

    private static final HashMap<String, YXCatcherComponent> CRASH_COMPONENT = new HashMap<>();

    private  YXCatcher(){

    }

    /**
     * Silently rejected when sdkType is empty, the component is null, the component's own sdkType
     * differs, or it has neither a CrashHandler nor a CrashCallback.
     */
    public static void setup(String sdkType, YXCatcherComponent crashComponent){
        if(TextUtils.isEmpty(sdkType) || crashComponent == null
                || !sdkType.equals(crashComponent.getSdkType())
                || (crashComponent.getCrashHandler() == null && crashComponent.getCrashCallback() == null)){
            return;
        }
        //注册 Component，已注册则忽略
        synchronized (CRASH_COMPONENT){
            YXCatcherComponent yxCatcherComponent = CRASH_COMPONENT.get(sdkType);
            if(yxCatcherComponent != null){
                return;
            }
            CRASH_COMPONENT.put(sdkType, crashComponent);
        }
        // Called outside this lock; YXExceptionHandler.setup takes its own class lock.
        YXExceptionHandler.setup(crashComponent);
    }

    /**
     * 更新自定义log头
     */
    public static void updateCrashLogHeader(String sdkType,HashMap<String, String> crashLogHeaderMap){
        if(crashLogHeaderMap == null || crashLogHeaderMap.isEmpty()){
            return ;
        }
        synchronized (CRASH_COMPONENT) {
            YXCatcherComponent yxCatcherComponent = CRASH_COMPONENT.get(sdkType);
            if (yxCatcherComponent == null) {
                return;
            }
            HashMap<String, String> crashHeader = yxCatcherComponent.getCrashLogHeader();
            // Merges into the component's live header map, which later crash files and
            // CrashCallback extraInfo use; matching keys are overwritten and this method removes
            // no keys.
            crashHeader.putAll(crashLogHeaderMap);
        }
    }

    public static void release(String sdkType) {
        if(TextUtils.isEmpty(sdkType)){
            return;
        }
        // clean Component
        synchronized (CRASH_COMPONENT){
            YXCatcherComponent yxCatcherComponent = CRASH_COMPONENT.get(sdkType);
            if(yxCatcherComponent == null){
                return;
            }
            CRASH_COMPONENT.remove(sdkType);
        }
        // release
        YXExceptionHandler.release(sdkType);
    }

    /**
     * 处理 native 层上报的崩溃堆栈
     */
    public static void processJNIException(String sdkType, String stackTrace){
        // Returns at once; the log is written later on the worker thread, and only if this type is
        // still registered there.
        YXExceptionHandler.processJNIException(sdkType, stackTrace);
    }
}
