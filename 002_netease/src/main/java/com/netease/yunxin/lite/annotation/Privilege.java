package com.netease.yunxin.lite.annotation;

// Scope in which the RtcParameter can be used.
// PUBLIC (global) -> PROTECTED (service) -> PRIVATE (internal)

@Keep
public enum Privilege {
    /**
     * Declared from widest to narrowest scope, so ordinal order follows scope.
     */
    PUBLIC,   // Available to non-RTC modules.
    PROTECTED, // Available to RTC modules.
    PRIVATE,  // Available only to the module that owns the RtcParameter.
}
