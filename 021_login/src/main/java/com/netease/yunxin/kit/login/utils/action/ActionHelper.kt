/*
 * Routes named actions to registered sources and passes their results to every listener. Each
 * source is stored under a random UUID string. action() looks the source up, runs onAction with
 * the flag and parameter, and, when autoInform is true, sends the return value out through
 * informResult. Sources with autoInform false must call informResult themselves.
 */
package com.netease.yunxin.kit.login.utils.action

import java.util.UUID

/**
 * 动作辅助类
 */
object ActionHelper {

    /**
     * 动作来源抽象类
     */
    abstract class ActionSource {
        // 是否自动告知执行结果，默认true
        open val autoInform = true

        // 动作执行逻辑
        abstract fun onAction(actionFlag: String, param: Any?): Any?

        // 主动告知执行结果接口
        fun informResult(actionSourceId: String, actionFlag: String, result: Any? = null) {
            // Listeners run on a copy of the list, so one may unregister itself. The lock is held
            // meanwhile, so registering or unregistering from another thread waits until the
            // broadcast ends.
            synchronized(resultList) {
                resultList.toList().forEach {
                    it.onResult(actionSourceId, actionFlag, result)
                }
            }
        }
    }

    // 聚合所有动作来源
    private val actionSourceMap = mutableMapOf<String, ActionSource>()

    // 动作执行结果接口
    interface IActionResult {
        fun onResult(actionSourceId: String, actionFlag: String, result: Any? = null)
    }

    // 聚合所有执行结果监听
    private val resultList = mutableListOf<IActionResult>()

    // 注册动作来源 返回来源唯一标识
    fun registerActionSource(source: ActionSource): String {
        // A fresh id is made on every call, so registering the same source twice gives two ids.
        val id = UUID.randomUUID().toString()
        actionSourceMap[id] = source
        return id
    }

    // 注销动作来源
    fun unregisterActionSource(actionSourceId: String) {
        actionSourceMap.remove(actionSourceId)
    }

    // 注册动作执行结果监听
    fun registerActionResult(result: IActionResult) {
        synchronized(resultList) {
            resultList.add(result)
        }
    }

    // 注销动作执行结果监听
    fun unregisterActionResult(result: IActionResult) {
        synchronized(resultList) {
            resultList.remove(result)
        }
    }

    // 指定动作来源id和动作标识，执行动作
    fun action(
        actionSourceId: String,
        actionFlag: String,
        param: Any? = null
    ) {
        // An unknown or unregistered id does nothing, and no listener is told.
        val source = actionSourceMap[actionSourceId] ?: return
        val result = source.onAction(actionFlag, param)
        if (source.autoInform) {
            source.informResult(actionSourceId, actionFlag, result)
        }
    }

    // 清空所有的动作来源和监听
    fun releaseAll() {
        synchronized(actionSourceMap) {
            actionSourceMap.clear()
        }
        synchronized(resultList) {
            resultList.clear()
        }
    }
}
