package com.netease.yunxin.lite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to indicate int typed RtcParameter available values.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Keep
public @interface IntDef {
    /**
     * RUNTIME retention lets the allowed values be read back through reflection.
     */
    @Keep
    public int[] value() default {};
}
