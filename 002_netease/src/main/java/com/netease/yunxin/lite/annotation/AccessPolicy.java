package com.netease.yunxin.lite.annotation;

/**
 * Defines how other modules can access the item. If modules shouldn't know
 * value of the item, set to WRITE.
 */
@Keep
public enum AccessPolicy {
    /**
     * An item takes only one of these two values, so it cannot be both readable and writable.
     */
    READ, // Allow other modules to get the current value of the item.
    WRITE, // Allow other modules to set the item's value.
}
