/*
 * Chooses a capture frame rate from a comma-separated policy string that maps pixel tiers to frame
 * rates. findBestFpsForCapturer parses the policy into a map with parseString. It then picks the
 * first tier whose pixel limit the capture width times height does not exceed, and reads that
 * tier's entry with parseFps. A null or empty policy, a size above the largest tier, or a missing
 * or non-numeric entry gives -1.
 */
package com.netease.lava.video;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description
 * 该类供SDK内部调用
 */
public class VideoCompatHelper {
    private static final long QUALITY_LOWEST_PIXEL = 160*120;
    private static final long QUALITY_LOW_PIXEL = 320*240;
    private static final long QUALITY_480P_PIXEL = 640*480; //480P
    private static final long QUALITY_720P_PIXEL = 1280*720; //720P
    private static final int QUALITY_1080P_PIXEL = 1920*1080; //1080P
    private static final String KEY_1080P="1080P";
    private static final String KEY_720P="720P";
    private static final String KEY_480P="480P";
    private static final String KEY_LOW="LOW";
    private static final String KEY_LOWEST="LOWEST";

    /**
     * 根据帧率策略和采集尺寸，选出一个合适的帧率
     */
    public static int findBestFpsForCapturer(String fpsCompat, int width, int height) {
        int frameRate = -1;
        if (null == fpsCompat) {
            return frameRate;
        }

        if (null == fpsCompat) {
            return frameRate;
        }
        Map<String, String> fpsMap = parseString(fpsCompat);
        if (fpsMap == null) {
            return frameRate;
        }
        long pixel = width*height;
        // Tiers are tested from smallest to largest, so each size falls in exactly one tier. For
        // example, 640x360 gives 230400 pixels, which is above 320*240=76800 but within
        // 640*480=307200, so the 480P entry is used.
        if (pixel <= QUALITY_LOWEST_PIXEL) { //最低支持
            // A missing or non-numeric entry for the matched tier yields -1.
            String fps = fpsMap.get(KEY_LOWEST);
            frameRate = parseFps(fps);
        } else if (pixel <= QUALITY_LOW_PIXEL) { //低支持
            String fps = fpsMap.get(KEY_LOW);
            frameRate = parseFps(fps);
        } else if (pixel <= QUALITY_480P_PIXEL) { //标清支持
            String fps = fpsMap.get(KEY_480P);
            frameRate = parseFps(fps);
        } else if (pixel <= QUALITY_720P_PIXEL) { //高清支持
            String fps = fpsMap.get(KEY_720P);
            frameRate = parseFps(fps);
        } else if (pixel <= QUALITY_1080P_PIXEL) { //超清支持
            String fps = fpsMap.get(KEY_1080P);
            frameRate = parseFps(fps);
        }

        return frameRate;
    }

    //-----------------private func---------------
    /**
     * @param policy "LOWEST=15,LOW=15,480P=15,720P=15,1080P=15";
     */
    private static Map<String, String> parseString(String policy) {
        Map<String, String> policyMap = new HashMap<>();
        // Returns null rather than an empty map for empty input, and the caller treats null as
        // having no policy.
        if (TextUtils.isEmpty(policy)) {
            return null;
        }
        // Keys and values are not trimmed, and entries without exactly one '=' are dropped. A
        // later duplicate key replaces an earlier one, so "LOW=15,LOW=20" gives 20 for LOW.
        String[] kv = policy.split(",");
        for (String k : kv) {
            if (TextUtils.isEmpty(k)) {
                continue;
            }
            String[] entity = k.split("=");
            if (entity.length != 2) {
                continue;
            }
            policyMap.put(entity[0], entity[1]);
        }
        return policyMap;
    }

    private static int parseFps(String fps) {
        if (fps == null) {
            return -1;
        }
        try {
            return Integer.parseInt(fps);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
