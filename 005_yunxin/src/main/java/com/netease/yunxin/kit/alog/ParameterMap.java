package com.netease.yunxin.kit.alog;

/**
 * One log line of an API call: the method name and its parameters, as "method(key=value, ...)".
 */
public final class ParameterMap {
    private final StringBuilder builder;
    private int count;

    public ParameterMap(String methodName) {
        builder = new StringBuilder(methodName);
    }

    public ParameterMap append(String key, Object value) {
        builder.append(count++ == 0 ? "(" : ", ").append(key).append('=').append(value);
        return this;
    }

    public String toValue() {
        return count == 0 ? builder + "()" : builder + ")";
    }
}
