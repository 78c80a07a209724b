/*
 * Remembers, separately for the on and off state, who last set that state, and hands each name out
 * once, because reading a slot clears it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 操作人的记录
 */
class OperatorRecord() {
    private var onStateOperator: String? = null
    private var offStateOperator: String? = null

    fun set(state: Boolean, operator: String?) {
        if (state) {
            this.onStateOperator = operator
        } else {
            this.offStateOperator = operator
        }
    }

    /**
     * The read consumes the slot: after set(true, "a"), get(true) returns "a" and a second
     * get(true) returns null.
     */
    operator fun get(state: Boolean): String? {
        return if (state) {
            val operator = this.onStateOperator
            this.onStateOperator = null
            operator
        } else {
            val operator = this.offStateOperator
            this.offStateOperator = null
            operator
        }
    }

    fun clear() {
        this.onStateOperator = null
        this.offStateOperator = null
    }

    /**
     * Copies both slots, nulls included, so an empty slot in other overwrites this record's slot.
     */
    fun updateFrom(other: OperatorRecord) {
        this.onStateOperator = other.onStateOperator
        this.offStateOperator = other.offStateOperator
    }
}
