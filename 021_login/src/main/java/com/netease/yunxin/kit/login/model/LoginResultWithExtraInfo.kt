/*
 * Read-only login outcome holding the success flag, user, error details and a FinishAction;
 * canceled defaults to false.
 */
package com.netease.yunxin.kit.login.model

import com.netease.yunxin.kit.login.utils.action.FinishAction

class LoginResultWithExtraInfo(
    val success: Boolean,
    val userInfo: UserInfo?,
    val errorCode: Int,
    val errorMsg: String,
    val finishAction: FinishAction,
    val canceled: Boolean = false
)
