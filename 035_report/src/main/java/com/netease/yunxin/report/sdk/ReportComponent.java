/*
 * Holds the identity and delivery settings one SDK's reporting runs with. Instances come only from
 * Builder, which fills in defaults, can switch the server to plain http, and applies the values
 * through the fluent setters.
 */
package com.netease.yunxin.report.sdk;

import android.content.Context;

import org.json.JSONObject;

public class ReportComponent {

    /**
     * Default upload endpoint, which Builder starts from unless server() replaces it.
     */
    private static final String REPORTER_SERVER = "https://statistic.live.126.net/statics/report/common/form";
    private Context context;
    private String appKey;
    private String sdkType;
    private String sdkVersion;
    private String deviceID;
    private LogCallback logCallback;
    private IAssembler assembler;
    private String server;
    /**
     * Always set by build: it is 50 unless the builder was given a non-negative value.
     */
    private int eventThresholdCount;

    private ReportComponent(Context context,String appKey, String sdkType, String sdkVersion,
                           String deviceID) {
        this.context = context;
        this.appKey = appKey;
        this.sdkType = sdkType;
        this.sdkVersion = sdkVersion;
        this.deviceID = deviceID;
    }

    /**
     * server and logCallback are private, so they are fixed at build time. assembler and
     * eventThresholdCount stay public and can be changed on a built instance.
     */
    private ReportComponent server(String server) {
        this.server = server;
        return this;
    }

    private ReportComponent logCallback(LogCallback logCallback) {
        this.logCallback = logCallback;
        return this;
    }

    public ReportComponent assembler(IAssembler assembler) {
        this.assembler = assembler;
        return this;
    }

    public ReportComponent eventThresholdCount(int count) {
        this.eventThresholdCount = count;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSdkType() {
        return sdkType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public LogCallback getLogCallback() {
        return logCallback;
    }

    public IAssembler getAssembler() {
        return assembler;
    }

    public String getServer() {
        return server;
    }

    public int getEventThresholdCount() {
        return eventThresholdCount;
    }

    public static class Builder {

        private static final int EVENT_THRESHOLD_COUNT = 50;
        private Context context;
        private String appKey;
        private String sdkType;
        private String sdkVersion;
        private String deviceID;
        private LogCallback logCallback;
        private IAssembler assembler;
        private String server = REPORTER_SERVER;
        private boolean dev = false;
        private int eventThresholdCount = EVENT_THRESHOLD_COUNT;

        public Builder(Context context, String appKey, String sdkType, String sdkVersion,
                       String deviceID) {
            // Keeps the application context rather than the one passed in, so the component does
            // not hold on to an activity.
            this.context = context.getApplicationContext();
            this.appKey = appKey;
            this.sdkType = sdkType;
            this.sdkVersion = sdkVersion;
            this.deviceID = deviceID;
        }
        public Builder logCallback(LogCallback logCallback) {
            this.logCallback = logCallback;
            return this;
        }

        public Builder assembler(IAssembler assembler) {
            this.assembler = assembler;
            return this;
        }

        public Builder server(String server) {
            this.server = server;
            return this;
        }

        public Builder dev(boolean dev) {
            this.dev = dev;
            return this;
        }

        public Builder eventThresholdCount(int eventThresholdCount) {
            // Negative values are ignored and the previous value is kept. 0 is accepted.
            if (eventThresholdCount < 0) return this;
            this.eventThresholdCount = eventThresholdCount;
            return this;
        }

        public ReportComponent build() {
            ReportComponent component = new ReportComponent(context,appKey, sdkType, sdkVersion,
                    deviceID);
            if (dev) {
                server = server.replaceFirst("https://", "http://");
            }
            component.server(server).logCallback(logCallback).assembler(assembler)
                    .eventThresholdCount(eventThresholdCount);
            return component;
        }
    }

    /**
     * Stored on the component and handed back through getAssembler. This class never calls it.
     */
    public interface IAssembler {
        JSONObject createCommonJson();
    }

    /**
     * level takes android.util.Log constants; ReportLog passes Log.INFO or Log.ERROR.
     */
    public interface LogCallback {
        /**
         * Called from ReportLogger with the tag already carrying its Report_SDK_LOG_ prefix.
         */
        void log(int level, String tag, String message);
    }
}
