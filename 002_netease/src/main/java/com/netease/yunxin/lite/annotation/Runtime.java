package com.netease.yunxin.lite.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Used to indicate the field is support update in real time.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
@Keep
public @interface Runtime {}
