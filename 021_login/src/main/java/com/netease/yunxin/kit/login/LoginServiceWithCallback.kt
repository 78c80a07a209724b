/*
 * Starts LoginActivity and reports its outcome to a caller-supplied callback through the
 * ActionHelper result channel. The listener is registered before the activity starts, so no result
 * can arrive unheard. Only results flagged LOGIN_RESULT are handled. Success or cancel removes the
 * listener, but an error leaves it registered, so a later attempt from the same page can still
 * report.
 */
package com.netease.yunxin.kit.login

import android.app.Activity
import android.content.Intent
import com.netease.yunxin.kit.login.model.LoginResultCallback
import com.netease.yunxin.kit.login.model.LoginResultWithExtraInfo
import com.netease.yunxin.kit.login.utils.action.ActionHelper

object LoginServiceWithCallback {

    const val LOGIN_RESULT = "login_result"
    const val FINISH_PAGE = "finish_page"

    const val PARAM_KEY_ACTION_TYPE = "key_action_type"

    fun launchLoginWithFinishAction(act: Activity, callback: LoginResultCallback) {
        ActionHelper.registerActionResult(object : ActionHelper.IActionResult {
            override fun onResult(actionSourceId: String, actionFlag: String, result: Any?) {
                if (actionFlag != LOGIN_RESULT) {
                    return
                }
                // The cast throws ClassCastException if a LOGIN_RESULT result is not a
                // LoginResultWithExtraInfo.
                val loginResult = result as LoginResultWithExtraInfo
                if (loginResult.success) {
                    ActionHelper.unregisterActionResult(this)
                    callback.onSuccess(
                        loginResult.userInfo,
                        loginResult.finishAction
                    )
                } else if (loginResult.canceled) {
                    ActionHelper.unregisterActionResult(this)
                    callback.onCancel()
                } else {
                    callback.onError(
                        loginResult.errorCode,
                        loginResult.errorMsg
                    )
                }
            }
        })
        val intent = Intent(act, LoginActivity::class.java)
        // LoginActivity reads FINISH_PAGE as its action type and passes it to each login fragment.
        intent.putExtra(PARAM_KEY_ACTION_TYPE, FINISH_PAGE)
        act.startActivity(intent)
    }
}
