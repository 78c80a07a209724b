/*
 * Serializable handle that runs its stored action through ActionHelper when finish() is called.
 */
package com.netease.yunxin.kit.login.utils.action

import java.io.Serializable

class FinishAction(
    private val actionSourceId: String,
    private val actionType: String
) : Serializable {

    // 执行结束动作
    fun finish() {
        ActionHelper.action(actionSourceId, actionType)
    }
}
