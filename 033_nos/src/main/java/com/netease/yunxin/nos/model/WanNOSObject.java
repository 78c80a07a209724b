package com.netease.yunxin.nos.model;

/**
 * The object to upload: its token, bucket, name and content type.
 */
public class WanNOSObject {
    public final String token;
    public final String bucket;
    public final String objectName;
    public String contentType;

    public WanNOSObject(String token, String bucket, String objectName) {
        this.token = token;
        this.bucket = bucket;
        this.objectName = objectName;
    }
}
