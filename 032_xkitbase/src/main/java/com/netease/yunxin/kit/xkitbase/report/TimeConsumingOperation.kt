/*
 * Records the timing, result and parameters of one operation for reporting. Construction stamps
 * the wall-clock start and an elapsed-realtime baseline, setResult fixes the outcome and duration
 * once, and toMap flattens everything into a report map. setResult and toMap are open for
 * subclasses, and the parameter methods return this for chaining.
 */
package com.netease.yunxin.kit.xkitbase.report

import android.os.SystemClock

/**
 * 耗时操作
 */
abstract class TimeConsumingOperation {

    private val startTime: Long = System.currentTimeMillis()
    private var endTime: Long = 0L
    /**
     * Duration is measured against elapsedRealtime rather than wall-clock time, so a device clock
     * change mid-operation does not skew it; a baseline of 1000 ms and a finish at 1350 ms give a
     * duration of 350.
     */
    private var startElapsedRealtime: Long = SystemClock.elapsedRealtime()
    private var duration: Long = 0L
    private var code: Int = 0
    private var msg: String? = null
    private var requestId: String? = null
    private var serverCost: Long = 0L
    private val params: MutableMap<String, Any> = mutableMapOf()

    /**
     * 设置耗时操作结果及信息
     * @param code 结果码
     * @param message 结果描述
     * @param requestId 请求id（如有）
     * @param serverCost 网络请求耗时（如有）
     */
    open fun setResult(
        code: Int,
        message: String? = null,
        requestId: String? = null,
        serverCost: Long = 0L
    ): TimeConsumingOperation {
        // An endTime of zero marks an unfinished operation, so only the first setResult call takes
        // effect and later calls return this unchanged.
        if (this.endTime == 0L) {
            this.code = code
            this.msg = message
            this.requestId = requestId
            this.serverCost = serverCost
            endTime = System.currentTimeMillis()
            duration = SystemClock.elapsedRealtime() - startElapsedRealtime
        }
        return this
    }

    /**
     * 参数信息
     */
    fun setParams(params: Map<String, Any>) :TimeConsumingOperation{
        // Replaces rather than merges, so entries added earlier with addParam are dropped.
        this.params.clear()
        this.params.putAll(params)
        return this
    }

    /**
     * 添加参数
     */
    fun addParam(key: String, value: Any?): TimeConsumingOperation {
        // Null values are skipped silently because the map only holds non-null values.
        if (value != null) {
            params[key] = value
        }
        return this
    }

    /**
     * 移除参数
     */
    fun removeParam(key: String): TimeConsumingOperation {
        params.remove(key)
        return this
    }

    open fun toMap(): Map<String, Any> {
        return mutableMapOf<String, Any>().apply {
            // timeStamp and startTime both carry the start time; endTime and duration stay 0 if
            // setResult was never called.
            put("timeStamp", startTime)
            put("startTime", startTime)
            put("endTime", endTime)
            put("duration", duration)
            put("code", code)
            putIfNotNull("message", msg)
            putIfNotNull("requestId", requestId)
            // A serverCost of 0 counts as absent and is left out, so a real zero cost cannot be
            // reported.
            if (serverCost != 0L) {
                put("serverCost", serverCost)
            }
            if (params.isNotEmpty()) {
                // The live params map is put in rather than a copy, so later addParam calls also
                // change a map already returned.
                put("params", params)
            }
        }
    }
}
