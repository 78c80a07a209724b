/*
 * Holds the settings one reporting instance needs: the app context, app key, SDK type and version,
 * device ID, log callback, JSON assembler and server address. A Builder takes the required values
 * in its constructor and the optional ones through chained setters. build() creates the component,
 * swaps the server scheme to plain http when dev is set, and copies the optional settings in.
 * After build, code outside this class can still change only the assembler; everything else is
 * read through getters.
 */
package com.netease.yunxin.report.sdk;

import android.content.Context;

import org.json.JSONObject;

public class ReportComponent {

    /**
     * Every Builder starts with this server address, and Builder.server replaces it.
     */
    private static final String REPORTER_SERVER = "https://statistic.live.126.net/statics/report/common/form";

    /**
     * The component only stores the assembler and hands it out through getAssembler.
     */
    public interface IAssembler {
        JSONObject createCommonJson();
    }

    public interface LogCallback {
        void log(int priority, String tag, String msg);
    }

    public static class Builder {
        private Context context;
        private String appKey;
        private String sdkType;
        private String sdkVersion;
        private String deviceID;
        private LogCallback logCallback;
        private IAssembler assembler;
        private String server;
        private boolean dev;

        public Builder(Context context, String appKey, String sdkType, String sdkVersion, String deviceID) {
            this.server = REPORTER_SERVER;
            this.dev = false;
            // Only the application context is kept, so the component does not hold on to a
            // short-lived context such as an Activity; a null context throws here.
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

        public ReportComponent build() {
            ReportComponent component = new ReportComponent(context, appKey, sdkType, sdkVersion, deviceID);
            if (dev) {
                server = server.replaceFirst("https://", "http://");
            }
            // The log callback and assembler stay null when the Builder never set them.
            component.server(server).logCallback(logCallback).assembler(assembler);
            return component;
        }
    }

    private Context context;
    private String appKey;
    private String sdkVersion;
    private String sdkType;
    private String deviceID;
    private IAssembler assembler;
    private LogCallback logCallback;
    private String server;

    /**
     * The constructor is private, so instances come only from Builder.build.
     */
    private ReportComponent(Context context, String appKey, String sdkType, String sdkVersion, String deviceID) {
        this.context = context;
        this.appKey = appKey;
        this.sdkType = sdkType;
        this.sdkVersion = sdkVersion;
        this.deviceID = deviceID;
    }

    private ReportComponent server(String server) {
        this.server = server;
        return this;
    }

    private ReportComponent logCallback(LogCallback logCallback) {
        this.logCallback = logCallback;
        return this;
    }

    /**
     * Unlike server and logCallback this setter is public, so the assembler can be swapped after
     * build.
     */
    public ReportComponent assembler(IAssembler assembler) {
        this.assembler = assembler;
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
}
