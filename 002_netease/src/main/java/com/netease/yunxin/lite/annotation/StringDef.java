package com.netease.yunxin.lite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to indicate String typed RtcParameter available values.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface StringDef {
    /**
     * Retained at runtime so reflection can read the list; the default is empty.
     */
    @Keep
    public String[] value() default {};
}
