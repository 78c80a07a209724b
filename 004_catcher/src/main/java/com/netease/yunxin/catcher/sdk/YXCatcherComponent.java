/*
 * Holds one SDK's crash-catching settings and the callback interfaces that crashes are reported
 * through. Callers fill a Builder, which stores the application context. build() then chooses the
 * constructor: a non-null CrashCallback takes precedence, otherwise the deprecated CrashHandler is
 * used. The private chained setters copy the header, auto-delete flag and log directory onto the
 * new component. The result is passed to YXCatcher.setup, which requires sdkType to match the key
 * and at least one of handler or callback to be non-null.
 */
package com.netease.yunxin.catcher.sdk;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YXCatcherComponent {
    public Context context;
    public String sdkType;
    public ArrayList<String> crashTags;
    /**
     * Starts empty and only grows by merging, so getCrashLogHeader returns a non-null map unless
     * this public field is reassigned.
     */
    public HashMap<String, String> crashLogHeader = new HashMap<>();
    public boolean autoDeleteCrashLog = false;
    public String logDir;
    public CrashHandler crashHandler;
    public CrashCallback crashCallback;

    /**
     * This constructor and the next differ only in which of crashHandler or crashCallback they
     * set, and the other one stays null.
     */
    private YXCatcherComponent(Context context,
                               String sdkType,
                               ArrayList<String> crashTags,
                               CrashHandler crashHandler) {
        this.context = context;
        this.sdkType = sdkType;
        this.crashTags = crashTags;
        this.crashHandler = crashHandler;
    }

    private YXCatcherComponent(Context context,
                               String sdkType,
                               ArrayList<String> crashTags,
                               CrashCallback crashCallback) {
        this.context = context;
        this.sdkType = sdkType;
        this.crashTags = crashTags;
        this.crashCallback = crashCallback;
    }

    private YXCatcherComponent logDir(String logDir) {
        this.logDir = logDir;

        return this;
    }


    /**
     * Copies the entries instead of keeping the caller's map, so later edits to the Builder's map
     * do not reach the component. A null header adds nothing.
     */
    private YXCatcherComponent crashLogHeader(HashMap<String, String> header) {
        if (header != null) {
            crashLogHeader.putAll(header);
        }

        return this;
    }

    private YXCatcherComponent autoDeleteCrashLog(boolean autoDeleteCrashLog) {
        this.autoDeleteCrashLog = autoDeleteCrashLog;

        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getSdkType() {
        return sdkType;
    }

    public ArrayList<String> getCrashTags() {
        return crashTags;
    }

    public CrashHandler getCrashHandler() {
        return crashHandler;
    }

    public CrashCallback getCrashCallback() {
        return crashCallback;
    }

    public HashMap<String, String> getCrashLogHeader() {
        return crashLogHeader;
    }

    public boolean isAutoDeleteCrashLog() {
        return autoDeleteCrashLog;
    }

    public String getLogDir() {
        return logDir;
    }

    public static class Builder {
        public Context context;
        public String sdkType;
        public ArrayList<String> crashTags;
        public HashMap<String, String> crashLogHeader;
        public boolean autoDeleteCrashLog = false;
        public String logDir;
        public LogCallback logCallback;
        public CrashHandler crashHandler;
        public CrashCallback crashCallback;

        public Builder(Context context,
                       String sdkType,
                       ArrayList<String> crashTags,
                       CrashHandler crashHandler) {
            // Keeping the application context stops the component from holding on to an Activity.
            // A null context throws NullPointerException here.
            this.context = context.getApplicationContext();
            this.sdkType = sdkType;
            this.crashTags = crashTags;
            this.crashHandler = crashHandler;
        }

        public Builder(Context context,
                       String sdkType,
                       ArrayList<String> crashTags,
                       CrashCallback crashCallback) {
            this.context = context.getApplicationContext();
            this.sdkType = sdkType;
            this.crashTags = crashTags;
            this.crashCallback = crashCallback;
        }

        /**
         * Stores only the reference, and its entries are copied when build() runs.
         */
        public Builder crashLogHeader(HashMap<String, String> crashLogHeader) {
            this.crashLogHeader = crashLogHeader;

            return this;
        }

        public Builder autoDeleteCrashLog(boolean autoDeleteCrashLog) {
            this.autoDeleteCrashLog = autoDeleteCrashLog;

            return this;
        }

        public Builder logDir(String logDir) {
            this.logDir = logDir;

            return this;
        }

        public YXCatcherComponent build() {
            // If both a callback and a handler are set, only the callback is kept. If neither is
            // set, the component is built with a null handler, and YXCatcher.setup later rejects
            // it.
            if (crashCallback != null)
                return new YXCatcherComponent(context, sdkType, crashTags, this.crashCallback)
                        .crashLogHeader(this.crashLogHeader)
                        .autoDeleteCrashLog(this.autoDeleteCrashLog)
                        .logDir(this.logDir);
            else
                return new YXCatcherComponent(context, sdkType, crashTags, this.crashHandler)
                        .crashLogHeader(this.crashLogHeader)
                        .autoDeleteCrashLog(this.autoDeleteCrashLog)
                        .logDir(this.logDir);
        }
    }

    /**
     * onCrash receives the latest crash log and its message, while onOldCrash receives the
     * historical crash tags together with the remaining older logs.
     */
    @Deprecated
    public interface CrashHandler {
        /**
         * @param sdkType  SDK 类型
         * @param crashLog 最近的 Crash日志
         * @param crashMsg Crash信息
         */
        void onCrash(String sdkType, File crashLog, String crashMsg);

        /**
         * @param crashTags 历史 CrashTag 列表
         * @param crashLogs 其余历史 Crash日志列表
         * @param sdkType   SDK 类型
         */
        void onOldCrash(List<String> crashTags, List<File> crashLogs, String sdkType);
    }

    /**
     * Reports one log file per call along with its tag, timestamp and header, and isOld marks
     * whether that file is an older log.
     */
    public interface CrashCallback {
        /**
         * @param sdkType            SDK 类型
         * @param file              Crash日志文件
         * @param crashTag          Crash标识
         * @param timestampMillis   时间戳
         * @param logHeader         日志头
         * @param isOld             是否为老日志
         */
        void onCrash(String sdkType, File file, String crashTag, long timestampMillis,
                     HashMap<String, String> logHeader, boolean isOld);
    }

    public interface LogCallback {
        /**
         * 日志输出
         *
         * @param level 日志级别
         * @param tag   日志标签
         * @param msg   日志信息
         */
        void log(int level, String tag, String msg);
    }
}
