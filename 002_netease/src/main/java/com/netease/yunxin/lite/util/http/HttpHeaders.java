/*
 * HTTP header names kept as shared string constants, for compressed bodies and for conditional
 * requests by entity tag or modification time.
 */
package com.netease.yunxin.lite.util.http;

public interface HttpHeaders {
    public static final String CONTENT_ENCODING = "Content-Encoding";
    public static final String ETAG = "ETag";
    public static final String IF_MODIFIED_SINCE = "If-Modified-Since";
    public static final String IF_NONE_MATCH = "If-None-Match";
}
