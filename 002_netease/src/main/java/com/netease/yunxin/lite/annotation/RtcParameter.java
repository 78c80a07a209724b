package com.netease.yunxin.lite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates the field is a configurable and parsable rtc parameter.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface RtcParameter {
    /**
     * Only intDef and stringDef have defaults, so every use must set type, runtime, privilege and
     * access.
     */
    Class<?> type();

    // Used to limit int type range.
    int[] intDef() default {};

    // Used to limit string type range.
    String[] stringDef() default {};

    // Runtime supported.
    boolean runtime();

    Privilege privilege();

    AccessPolicy access();
}
