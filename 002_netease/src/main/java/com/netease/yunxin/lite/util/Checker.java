package com.netease.yunxin.lite.util;

/**
 * Argument checks.
 */
public class Checker {
    /** @throws NullPointerException with message when obj is null. */
    public static <T> T checkNotNull(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }
}
