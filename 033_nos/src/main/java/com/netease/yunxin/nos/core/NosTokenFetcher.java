/*
 * Requests an upload token from the configured token URL and returns it as a NosToken, or null on
 * any failure. fetchToken builds a JSON body with the app key, SDK type and version, platform and
 * device info. It signs the body with a SHA-1 checksum over the body text, a nonce, the time and the
 * component's app secret, and posts it through NosHttpStack. It then reads the bucket, token and
 * object name from the nested "data" JSON, with sha1Hex supplying the hex digest sent as the
 * CheckSum header.
 */
package com.netease.yunxin.nos.core;

import android.os.Build;
import android.text.TextUtils;

import com.netease.yunxin.nos.extra.NosHttpStack;
import com.netease.yunxin.nos.extra.NosLog;
import com.netease.yunxin.nos.extra.NosUtil;
import com.netease.yunxin.nos.sdk.NosFacade;
import com.netease.yunxin.nos.sdk.NosToken;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONObject;

public class NosTokenFetcher {

    public static NosToken fetchToken(String sdkType, String sdkVer) {

        JSONObject contentJson = new JSONObject();

        try {

            contentJson.put("appkey", NosFacade.getNosComponent().getAppKey());

            // Empty or null sdkType and sdkVer fall back to fixed defaults, so the body always
            // carries both fields.
            contentJson.put("sdktype", TextUtils.isEmpty(sdkType) ? "android_nos_sdk" : sdkType);
            contentJson.put("sdkver", TextUtils.isEmpty(sdkVer) ? "1.0.1" : sdkVer);
            contentJson.put("platform", "Android");
            contentJson.put("deviceInfo", Build.DEVICE);
            contentJson.put("ext", "zip");
        } catch (Exception e) {
            e.printStackTrace();
            // A JSON failure here returns null before any network call is made.
            return null;
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("Content-Type", "application/json");

        // CheckSum = SHA1(body + nonce + curTime + secret)
        StringBuilder sb = new StringBuilder();
        // The nonce may be negative; Integer.toString keeps the sign, so the header matches the
        // text that was hashed.
        int nonce = new Random().nextInt();
        // Seconds rather than milliseconds, e.g. 123456 ms becomes 123.
        long curTime = System.currentTimeMillis() / 1000;
        sb.append(contentJson.toString()).append(nonce).append(curTime).append(NosFacade.getNosComponent().getAppSecret());

        // The posted body serializes contentJson again, and that text must equal the one hashed
        // here for the checksum to verify.
        String checkSum = sha1Hex(sb.toString());

        map.put("CheckSum", checkSum);
        map.put("Nonce", Integer.toString(nonce));
        map.put("CurTime", String.valueOf(curTime));

        NosToken resultValue = null;

        try {
            NosHttpStack.HttpStackResponse response = NosHttpStack.post(NosFacade.getNosComponent().getTokenURL(), map, contentJson.toString().getBytes("UTF-8"));

            // A transport failure, a non-200 HTTP status or a missing body all yield null.
            if (response == null || response.statusCode != 200 || response.responseBody == null) {
                NosLog.d("NosTokenFetcher", "get token  failed ; response: " + response);
                return resultValue;
            }

            JSONObject respJson = new JSONObject(response.responseBody);

            int code = respJson.getInt("code");
            // The JSON carries its own result code, which must also be 200; a missing field throws
            // and ends in the catch below with a null result.
            if (code != 200) {
                code = respJson.getInt("code");
                String msg = respJson.getString("msg");
                NosLog.d("NosTokenFetcher", "get token failed code: " + code + " msg:" + msg);
                return resultValue;
            }

            String data = respJson.getString("data");

            if (TextUtils.isEmpty(data)) {
                NosLog.d("NosTokenFetcher", "get token failed , data is empty");
                return resultValue;
            }

            JSONObject dataObj = new JSONObject(data);
            // optString returns empty strings for missing fields, so a token can still be built
            // with empty parts.
            String fileName = dataObj.optString("fileName");
            String xNosToken = dataObj.optString("xNosToken");
            String bucket = dataObj.optString("bucket");

            resultValue = new NosToken();
            resultValue.setBucket(bucket);
            resultValue.setToken(xNosToken);
            resultValue.setObjectName(fileName);

        } catch (Exception e) {
            e.printStackTrace();
            NosLog.d("NosTokenFetcher", "get token exception , " + NosLog.getStackTraceString(e));
        }
        return resultValue;
    }

    private static String sha1Hex(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA1");
            digest.update(str.getBytes());
            return NosUtil.toHexString(digest.digest());
        } catch (Exception e) {
            // This call sits outside fetchToken's try blocks, so the wrapped exception reaches
            // fetchToken's caller.
            throw new RuntimeException(e);
        }
    }
}
