/*
 * Chooses a capture frame rate from a comma-separated policy of tier=value pairs, picking the tier
 * by the frame's pixel count.
 */
package com.netease.yunxin.lite.video;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoCompatHelper {

  /**
   * Inclusive upper bounds, checked in ascending order, so the first bound not exceeded picks the
   * tier. For example, 1280x720 gives 921600 and 1920x1080 gives 2073600.
   */
  private static final long QUALITY_LOWEST_PIXEL = 19200L;
  private static final long QUALITY_LOW_PIXEL = 76800L;
  private static final long QUALITY_480P_PIXEL = 307200L;
  private static final long QUALITY_720P_PIXEL = 921600L;
  private static final int QUALITY_1080P_PIXEL = 2073600;

  private static final String KEY_1080P = "1080P";
  private static final String KEY_720P = "720P";
  private static final String KEY_480P = "480P";
  private static final String KEY_LOW = "LOW";
  private static final String KEY_LOWEST = "LOWEST";

  /**
   * Expects a policy like "LOWEST=10,480P=20". Example: 640x480 = 307200 pixels, so the 480P value
   * is used. Returns -1 for an empty policy or above 2073600 pixels. An absent or non-numeric tier
   * value also returns -1.
   */
  public static int findBestFpsForCapture(String fpsCompat, int width, int height) {
    int result = -1;

    if (TextUtils.isEmpty(fpsCompat)) return result;
    Map<String, String> policy = parseString(fpsCompat);
    if (policy == null) return result;

    // The long product keeps large sizes from overflowing int.
    long videoPixel = (long) width * height;
    try {
      if (videoPixel <= QUALITY_LOWEST_PIXEL) {
        String value = policy.get(KEY_LOWEST);
        result = Integer.parseInt(value);
      } else if (videoPixel <= QUALITY_LOW_PIXEL) {
        String value = policy.get(KEY_LOW);
        result = Integer.parseInt(value);
      } else if (videoPixel <= QUALITY_480P_PIXEL) {
        String value = policy.get(KEY_480P);
        result = Integer.parseInt(value);
      } else if (videoPixel <= QUALITY_720P_PIXEL) {
        String value = policy.get(KEY_720P);
        result = Integer.parseInt(value);
      } else if (videoPixel <= QUALITY_1080P_PIXEL) {
        String value = policy.get(KEY_1080P);
        result = Integer.parseInt(value);
      }
    } catch (NumberFormatException e) {
      result = -1;
    }

    return result;
  }

  /**
   * Splits on commas, then on '='. Entries that do not split into exactly two parts are skipped:
   * "A=1=2" gives three parts, and "A=" gives one because trailing empty parts are dropped. Keys
   * are untrimmed and case-sensitive, and a repeated key keeps its last value.
   */
  private static Map<String, String> parseString(String policy) {
    Map<String, String> result = new HashMap<>();
    if (TextUtils.isEmpty(policy)) return null;

    String[] kv = policy.split(",");
    for (String k : kv) {
      if (TextUtils.isEmpty(k)) continue;
      String[] entity = k.split("=");
      if (entity.length != 2) continue;
      result.put(entity[0], entity[1]);
    }

    return result;
  }
}
