/*
 * Login-result callback whose methods can all be overridden; by default only the two-argument
 * onSuccess does anything.
 */
package com.netease.yunxin.kit.login.model

import com.netease.yunxin.kit.login.utils.action.FinishAction

open class LoginResultCallback {
    /**
     * Ignores finishAction and forwards to onSuccess(userInfo).
     */
    open fun onSuccess(userInfo: UserInfo?, finishAction: FinishAction) {
        onSuccess(userInfo)
    }

    open fun onSuccess(userInfo: UserInfo?) {}

    open fun onError(errorCode: Int, errorMsg: String) {}

    open fun onCancel() {}
}
