/*
 * Wraps a property value string with a timestamp. Unlike the holder type, equality and hashing
 * here include the timestamp.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class NERoomPropertyValue(
    val value: String,
    val time: Long = 0
) {

    override fun toString(): String {
        return "NERoomPropertyValue(value=$value, time=$time)"
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // Mixes value, then time, with multiplier 31, using the same two fields that equals
        // checks.
        result = 31 * result + time.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NERoomPropertyValue) return false

        if (value != other.value) return false
        if (time != other.time) return false

        return true
    }
}
