/*
 * Asks a token service for an upload token and returns the bucket, object name and access token it
 * sends back. The request body is a small JSON object, signed by a SHA-1 checksum over the body
 * text, a random nonce, the current time in seconds and the app secret. All three values used in
 * the checksum except the secret also travel as headers. Most failures are logged and return null:
 * building the body, the HTTP reply, the JSON code, empty data, or any exception during the
 * request and parsing. The token URL is read from the NosFacade component when the class first
 * loads, so that component must be set up before this class is used.
 */
package com.netease.yunxin.nos.token;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.netease.yunxin.nos.util.NosFileUtils;
import com.netease.yunxin.nos.util.NosHttpClient;
import com.netease.yunxin.nos.util.NosLogger;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.NosToken;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;

import org.json.JSONObject;

public final class NosTokenFactory {
    /**
     * Fixed at class initialization; changing the component's token URL afterward has no effect
     * here.
     */
    private static final String tokenUrl;
    static {
        tokenUrl = NosFacade.getNosComponent().getTokenURL();
    }

    public static NosToken fetchToken(String protocolSdkType, String protocolSdkVer) {
        JSONObject data = new JSONObject();
        try {
            data.put("appkey", NosFacade.getNosComponent().getAppKey());
            // A null or empty argument falls back to the default string, and the same applies to
            // sdkver on the next line.
            data.put("sdktype", TextUtils.isEmpty(protocolSdkType) ? "android_nos_sdk" : protocolSdkType);
            data.put("sdkver", TextUtils.isEmpty(protocolSdkVer) ? "1.0.2" : protocolSdkVer);
            data.put("platform", "Android");
            data.put("deviceInfo", Build.DEVICE);
            data.put("ext", "zip");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");

        StringBuilder checkSumBuilder = new StringBuilder();
        // Can be negative and is sent as a signed decimal string, which must match how it was
        // appended to the checksum.
        int nonce = new SecureRandom().nextInt();
        long curTime =(long) System.currentTimeMillis() / 1000;
        // Checksum input is body JSON, then nonce, then time, then the app secret. The body sent
        // below is data.toString() again and must match this text.
        checkSumBuilder.append(data.toString())
                .append(nonce)
                .append(curTime)
                .append(NosFacade.getNosComponent().getAppSecret());
        // sha1 is called outside any try block, so a RuntimeException it throws reaches the caller
        // instead of producing null.
        headers.put("CheckSum", sha1(checkSumBuilder.toString()));
        headers.put("Nonce", Integer.toString(nonce));
        headers.put("CurTime", String.valueOf(curTime));


        try {
            // The body is encoded as UTF-8 and built from the same data.toString() that went into
            // the checksum.
            NosHttpClient.Response response = NosHttpClient.request(tokenUrl, headers,  data.toString().getBytes("UTF-8"));
            // A missing response, a non-200 HTTP status or a null body all return null.
            if(response == null || response.statusCode != 200 || response.body == null) {
                NosLogger.d("NosTokenFetcher", "get token  failed ; response: " + response);
                return null;
            }
            JSONObject responseJson = new JSONObject(response.body);
            // The JSON "code" field is checked separately from the HTTP status, and both must be
            // 200; a missing "code" or "msg" throws and is caught below.
            if (responseJson.getInt("code") != 200){
                int code = responseJson.getInt("code");
                String msg = responseJson.getString("msg");
                NosLogger.d("NosTokenFetcher", "get token failed code: " +  code  + " msg:" + msg);
                return null;
            }
            // "data" holds JSON as a string, which is parsed a second time into the object below.
            String tokenData = responseJson.getString("data");
            if (TextUtils.isEmpty(tokenData)) {
                NosLogger.d("NosTokenFetcher", "get token failed , data is empty");
                return null;
            }

            JSONObject obj = new JSONObject(tokenData);
            // optString returns an empty string for a missing key, so the returned token can have
            // empty fields.
            String objectName = obj.optString("fileName");
            String accessToken = obj.optString("xNosToken");
            String bucket = obj.optString("bucket");
            NosToken token = new NosToken();
            token.setBucket(bucket);
            token.setToken(accessToken);
            token.setObjectName(objectName);
            return token;
        } catch (Exception e) {
            e.printStackTrace();
            NosLogger.d("NosTokenFetcher", "get token exception , " + Log.getStackTraceString(e));
            return null;
        }
    }

    /*
     * sha1
     */
    private static String sha1(String data) {
        try {
            // The 20-byte digest is turned into text by bytesToHex; a failure to get the algorithm
            // is rethrown unchecked.
            MessageDigest md = MessageDigest.getInstance("SHA1");
            md.update(data.getBytes());
            byte[] digest = md.digest();
            return NosFileUtils.bytesToHex(digest);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
