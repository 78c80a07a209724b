/*
 * Converts objects to and from JSON through one shared Gson, which is safe to use from several
 * threads.
 */
package com.netease.yunxin.nertc.nertcvideocall.utils;

import com.google.gson.Gson;

/** JSON through one shared Gson. */
public final class GsonUtils {
  private static final Gson GSON = new Gson();

  private GsonUtils() {}

  public static String toJson(Object value) {
    return GSON.toJson(value);
  }

  public static <T> T fromJson(String json, Class<T> clazz) {
    return GSON.fromJson(json, clazz);
  }
}
