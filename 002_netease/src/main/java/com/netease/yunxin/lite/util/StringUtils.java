/*
 * Both null and "" count as empty; a string of spaces does not.
 */
package com.netease.yunxin.lite.util;

/**
 * String checks.
 */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }
}
