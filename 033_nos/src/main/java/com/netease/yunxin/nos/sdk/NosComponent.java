package com.netease.yunxin.nos.sdk;

import android.content.Context;

/**
 * Settings of the upload SDK: app key and secret, token server, LBS and upload hosts, download URL
 * format and the log callback. Built once and installed through NosFacade.setupOnce.
 */
public class NosComponent {

    private final Context context;
    private final String appKey;
    private final String appSecret;
    private final LogCallback logCallback;
    private final String lbsLink;
    private final String uploadDefaultLink;
    private final String uploadVerifyHost;
    private final String tokenURL;
    private final String downloadUrlFormat;

    private NosComponent(Builder builder) {
        this.context = builder.context;
        this.appKey = builder.appKey;
        this.appSecret = builder.appSecret;
        this.logCallback = builder.logCallback;
        this.lbsLink = builder.lbsLink;
        this.uploadDefaultLink = builder.uploadDefaultLink;
        this.uploadVerifyHost = builder.uploadVerifyHost;
        this.tokenURL = builder.tokenURL;
        this.downloadUrlFormat = builder.downloadUrlFormat;
    }

    public Context getContext() {
        return context;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public LogCallback getLogCallback() {
        return logCallback;
    }

    public String getLbsLink() {
        return lbsLink;
    }

    public String getUploadDefaultLink() {
        return uploadDefaultLink;
    }

    public String getUploadVerifyHost() {
        return uploadVerifyHost;
    }

    public String getTokenURL() {
        return tokenURL;
    }

    /**
     * The object's URL with "{bucket}" and "{object}" placeholders.
     */
    public String getDownloadUrlFormat() {
        return downloadUrlFormat;
    }

    public static class Builder {
        private final Context context;
        private final String appKey;
        private String appSecret;
        private LogCallback logCallback;
        private String lbsLink;
        private String uploadDefaultLink;
        private String uploadVerifyHost;
        private String tokenURL;
        private String downloadUrlFormat = "{bucket}.nosdn.127.net/{object}";

        public Builder(Context context, String appKey) {
            this.context = context.getApplicationContext();
            this.appKey = appKey;
        }

        /**
         * The secret the token request's CheckSum is signed with.
         */
        public Builder appSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder logCallback(LogCallback logCallback) {
            this.logCallback = logCallback;
            return this;
        }

        /**
         * The LBS address that names the upload hosts of a bucket.
         */
        public Builder lbsLink(String lbsLink) {
            this.lbsLink = lbsLink;
            return this;
        }

        /**
         * The upload host used when no LBS answer is at hand.
         */
        public Builder uploadDefaultLink(String uploadDefaultLink) {
            this.uploadDefaultLink = uploadDefaultLink;
            return this;
        }

        /**
         * The host name the upload host's certificate must be valid for (an upload link given as an IP).
         */
        public Builder uploadVerifyHost(String uploadVerifyHost) {
            this.uploadVerifyHost = uploadVerifyHost;
            return this;
        }

        public Builder tokenURL(String tokenURL) {
            this.tokenURL = tokenURL;
            return this;
        }

        public Builder downloadUrlFormat(String downloadUrlFormat) {
            this.downloadUrlFormat = downloadUrlFormat;
            return this;
        }

        public NosComponent build() {
            return new NosComponent(this);
        }
    }

    public interface LogCallback {
        void log(int level, String tag, String msg);
    }
}
