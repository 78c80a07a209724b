/*
 * Holds an upload token with the bucket and object name it belongs to, and turns it into and back
 * from a JSON text of three string fields, so it can be kept as a string. parseTokenFromString and
 * saveTokenToString must use the same keys, "token", "bucket" and "objectName"; renaming one side
 * means saved tokens no longer parse.
 */
package com.netease.yunxin.nos.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An upload token with the bucket and object name it was issued for.
 */
public class NosToken {

    private String token;
    private String bucket;
    private String objectName;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    /**
     * Null when the text is not a saved token.
     */
    public static NosToken parseTokenFromString(String text) {
        // The JSONObject constructor throws on text that is not a JSON object, and getString
        // throws on a missing key, so the whole parse returns null and never a half-filled token.
        try {
            JSONObject json = new JSONObject(text);
            NosToken token = new NosToken();
            token.setToken(json.getString("token"));
            token.setBucket(json.getString("bucket"));
            token.setObjectName(json.getString("objectName"));
            return token;
        } catch (JSONException e) {
            return null;
        }
    }

    public static String saveTokenToString(NosToken token) {
        try {
            // With org.json, putting a null value removes the key, so a token with a null field is
            // saved without that key, and reading that text back returns null.
            return new JSONObject().put("token", token.token).put("bucket", token.bucket)
                    .put("objectName", token.objectName).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
