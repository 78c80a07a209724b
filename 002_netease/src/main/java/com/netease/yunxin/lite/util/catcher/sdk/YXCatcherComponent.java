/*
 * Holds one SDK's crash settings: context, type, stack-trace tags, a deprecated CrashHandler or a
 * CrashCallback, a header map, a log folder and an auto-delete flag. Instances are made only
 * through Builder, which picks the constructor according to which callback is set and then applies
 * header, auto-delete and log folder through private chained setters. YXExceptionHandler reads
 * these through the getters when it matches, writes and reports crashes.
 */
package com.netease.yunxin.lite.util.catcher.sdk;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YXCatcherComponent {

    private Context context;

    private String sdkType ;
    //需要处理的 tag 。只处理包含这些 tag 的异常，为空则全部处理。
    private ArrayList<String> crashTags;

    private  CrashHandler crashHandler;

    /**
     * Never null and starts empty; the getter returns this same map, so updateCrashLogHeader edits
     * it in place.
     */
    private HashMap<String ,String > crashLogHeader = new HashMap<>();

    /**
     * When true, each crash file is deleted right after its callback or handler has been called.
     */
    private boolean autoDeleteCrashLog = false;

    private CrashCallback crashCallback;

    /**
     * Not used to locate crash files, which go to a per-type folder; it is only passed through to
     * the callbacks.
     */
    private String logDir;


    public interface LogCallback{
        void log(int level, String tag ,String message);
    }


    /**
     * Older reporting path: onCrash for a crash just caught, and onOldCrash once with parallel
     * lists of earlier logs. Used only when no CrashCallback is set.
     */
    @Deprecated
    public interface  CrashHandler{
        void onCrash(String md5, File log, String logDir);
        void onOldCrash(List<String> md5List, List<File> logList, String logDir);
    }

    public  interface CrashCallback{
        /**
         *
         * @param md5 md5
         * @param crashLogFile crash 日志文件
         * @param logDir 日志文件夹
         * @param timeStamp 该日志生成的时间截
         * @param isOldCrash  true: 之前崩溃的日志，false：本次崩溃现场的日志，
         * @param extraInfo  额外参数
         */
        void onCrash(String md5, File crashLogFile, String logDir, long timeStamp,HashMap<String,String> extraInfo, boolean isOldCrash);
    }

    /**
     * Each constructor sets exactly one of crashHandler and crashCallback, and the other stays
     * null.
     */
    private YXCatcherComponent(Context context, String sdkType, ArrayList<String> crashTags,
                               CrashHandler crashHandler){
        this.context= context;
        this.sdkType = sdkType;
        this.crashTags = crashTags;
        this.crashHandler = crashHandler;
    }

    private YXCatcherComponent(Context context, String sdkType, ArrayList<String> crashTags,
                               CrashCallback crashCallback){
        this.context= context;
        this.sdkType = sdkType;
        this.crashTags = crashTags;
        this.crashCallback = crashCallback;
    }


    private YXCatcherComponent logDir(String logDir){
        this.logDir = logDir;
        return this;
    }

    /**
     * Copies the entries into this component's own map, so later changes to the caller's map are
     * not seen; null leaves the map empty.
     */
    private YXCatcherComponent crashLogHeader(HashMap<String ,String> crashLogHeader){
        if(crashLogHeader != null){
            this.crashLogHeader.putAll(crashLogHeader);
        }
        return this;
    }
    private YXCatcherComponent autoDeleteCrashLog(boolean autoDeleteCrashLog){
        this.autoDeleteCrashLog= autoDeleteCrashLog;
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

    public  String getLogDir() {
        return logDir;
    }

    public static class Builder{
        private Context context;

        private String sdkType ;
        //需要处理的 tag 。只处理包含这些 tag 的异常，为空则全部处理。
        private ArrayList<String> crashTags;

        private CrashHandler crashHandler;

        private HashMap<String ,String > crashLogHeader;

        private boolean autoDeleteCrashLog = false;

        private CrashCallback crashCallback;

        private String logDir;

        private LogCallback logCallback;

        /**
         * Keeps the application context rather than the one passed in; a null context throws here.
         */
        public Builder(Context context, String sdkType,
                       ArrayList<String> crashTags, CrashHandler crashHandler){
            this.context= context.getApplicationContext();
            this.sdkType = sdkType;
            this.crashTags = crashTags;
            this.crashHandler = crashHandler;
        }

        public Builder(Context context, String sdkType,
                       ArrayList<String> crashTags, CrashCallback crashCallback){
            this.context= context.getApplicationContext();
            this.sdkType = sdkType;
            this.crashTags = crashTags;
            this.crashCallback = crashCallback;
        }

        public Builder crashLogHeader(HashMap<String ,String> crashLogHeader){
            this.crashLogHeader = crashLogHeader;
            return this;
        }
        public Builder autoDeleteCrashLog(boolean autoDeleteCrashLog){
            this.autoDeleteCrashLog= autoDeleteCrashLog;
            return this;
        }

        public Builder logDir(String logDir){
            this.logDir = logDir;
            return this;
        }

        /**
         * A non-null CrashCallback wins and the handler is dropped. Otherwise the handler
         * constructor is used even when the handler is null, and YXCatcher.setup then rejects such
         * a component.
         */
        public YXCatcherComponent  build(){
            if(crashCallback != null){
                return new YXCatcherComponent(context,sdkType, crashTags, crashCallback).crashLogHeader(crashLogHeader)
                        .autoDeleteCrashLog(autoDeleteCrashLog)
                        .logDir(logDir);
            }else{
                return new YXCatcherComponent(context,sdkType, crashTags, crashHandler).crashLogHeader(crashLogHeader)
                        .autoDeleteCrashLog(autoDeleteCrashLog)
                        .logDir(logDir);
            }
        }
    }

}
