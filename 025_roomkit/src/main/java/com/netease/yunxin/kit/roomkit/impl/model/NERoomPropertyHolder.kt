/*
 * Pairs a room property name and value with a timestamp; equality and hashing ignore the
 * timestamp.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import java.util.Objects

data class NERoomPropertyHolder(val name: String, val value: String, val time: Long = 0) {

    /**
     * We only compare `name` and `value`
     */
    override fun equals(other: Any?): Boolean {
        if (other !is NERoomPropertyHolder) {
            return false
        }
        return name == other.name && value == other.value
    }

    override fun hashCode(): Int {
        // Hashes only the fields equals compares, which keeps the two consistent.
        return Objects.hash(name, value)
    }

    override fun toString(): String {
        return "PH($name, $value)"
    }
}
