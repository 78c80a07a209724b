package com.netease.yunxin.nertc.nertcvideocall.utils;

/** Shortens private values (app keys, tokens) for logs. */
public final class InfoFilterUtils {
  private InfoFilterUtils() {}

  /** Keeps the first and last three characters: "abcdef123456" gives "abc***456". */
  public static String subInfo(String info) {
    if (info == null || info.length() <= 6) {
      return info == null ? null : "***";
    }
    return info.substring(0, 3) + "***" + info.substring(info.length() - 3);
  }
}
