/*
 * Serves as the base for login screen fragments and reports their outcome through ActionHelper.
 * The fragment registers an action source in onViewCreated and unregisters it in onDestroyView.
 * That source closes the host activity when it is asked for "finish_page". onLoginSuccess,
 * onLoginFail and a cancelling onPause each post a "login_result" that carries a FinishAction
 * pointing back at this source, so whoever receives the result can close the page. On success the
 * fragment may log into IM first, then optionally starts the success URL and finishes with result
 * code 1.
 */
package com.netease.yunxin.kit.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.netease.yunxin.kit.login.model.LoginCallback
import com.netease.yunxin.kit.login.model.LoginResultWithExtraInfo
import com.netease.yunxin.kit.login.model.UserInfo
import com.netease.yunxin.kit.login.utils.LoginShareData
import com.netease.yunxin.kit.login.utils.action.ActionHelper
import com.netease.yunxin.kit.login.utils.action.FinishAction

open class BaseFragment : Fragment() {
    /**
     * When this is "finish_page", onLoginSuccess does not finish the page itself and leaves
     * closing it to the receiver of the result.
     */
    private var actionFlag: String? = null
    /**
     * This stays empty until onViewCreated, so a result reported earlier carries an empty source
     * id.
     */
    private var actionSourceId: String = ""

    fun setInitActionFlag(actionType: String?) {
        this.actionFlag = actionType
    }

    /**
     * Only "finish_page" has any effect here. Unit is returned for every flag.
     */
    private val actionSource = object : ActionHelper.ActionSource() {
        override fun onAction(actionFlag: String, param: Any?): Any? {
            if ("finish_page" == actionFlag) {
                finish()
            }
            return Unit
        }
    }
    /**
     * This flag stops onPause from reporting a cancellation after a success has already been
     * reported.
     */
    private var hasLoginSuccessful:Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        actionSourceId = ActionHelper.registerActionSource(actionSource)
    }

    open fun onNewIntent(intent: Intent?){

    }

    open fun onBackPress(){

    }

    override fun onDestroyView() {
        super.onDestroyView()
        ActionHelper.unregisterActionSource(actionSourceId)
    }

    override fun onPause() {
        super.onPause()
        // If the activity is finishing while this fragment is visible and no success was reported,
        // the user is treated as having cancelled. A failure is sent with errorCode 0 and canceled
        // set to true.
        if(activity?.isFinishing == true && !hasLoginSuccessful && isVisible){
            actionSource.informResult(
                actionSourceId,
                "login_result",
                LoginResultWithExtraInfo(
                    success = false,
                    userInfo = null,
                    errorCode = 0,
                    errorMsg = "",
                    finishAction = FinishAction(actionSourceId, "finish_page"),
                    canceled = true))
        }
    }

    fun finish() {
        activity?.finish()
    }

    fun finishWithLoginSuccess() {
        // The success URL is used as an intent action and started before the result is set. When
        // it is null, only the result and the finish happen.
        val successUrl: String? = LoginShareData.get().successUrl
        if (successUrl != null) {
            activity?.startActivity(Intent(successUrl))
        }
        activity?.setResult(1)
        finish()
    }

    private fun loginIM(userInfo: UserInfo, callback: LoginCallback<UserInfo?>) {
        LoginService.get().loginIM(userInfo, callback)
    }

    private val isNeedLoginWithIM: Boolean
        get() = LoginShareData.get().isLoginWithIM

    fun onLoginFail(errorCode: Int, errorMsg: String) {
        actionSource.informResult(
            actionSourceId,
            "login_result",
            LoginResultWithExtraInfo(
                success = false,
                userInfo = null,
                errorCode = errorCode,
                errorMsg = errorMsg,
                finishAction = FinishAction(actionSourceId, "finish_page")))
    }

    fun onLoginSuccess(userInfo: UserInfo?) {
        hasLoginSuccessful = true
        // The success result is sent before any IM login, so receivers see success even if the IM
        // step later fails.
        actionSource.informResult(
            actionSourceId,
            "login_result",
            LoginResultWithExtraInfo(
                success = true,
                userInfo = userInfo,
                errorCode = 0,
                errorMsg = "",
                finishAction = FinishAction(actionSourceId, "finish_page")))
        if (userInfo != null) {
            // There are three paths here. With IM needed, the page finishes only after IM
            // succeeds, and an IM error just shows a toast. With actionFlag "finish_page", nothing
            // happens here. Otherwise the page finishes at once.
            if (isNeedLoginWithIM) {
                loginIM(userInfo, object : LoginCallback<UserInfo?> {
                    override fun onSuccess(param: UserInfo?) {
                        finishWithLoginSuccess()
                    }

                    override fun onError(errorCode: Int, errorMsg: String) {
                        context?.let {
                            Toast.makeText(
                                context, errorMsg,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
            } else if (actionFlag == "finish_page") {
                //I'm handled in other place
            } else {
                finishWithLoginSuccess()
            }
        } else {
            // A success with a null user has already been reported above. The page then only shows
            // this toast and stays open.
            Toast.makeText(
                context, getString(R.string.login_error_userinfo_null),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
