/*
 * Runs the account login flows against a configurable server and keeps the resulting session for
 * the app. `init` must be called first: it sets the context, config, `DataManager`,
 * `NetworkService` and the coroutine scope. Every request method launches in that scope, so before
 * `init` they do nothing. Each successful login ends in `loginSuccess`, which stores the user
 * info, sends a local broadcast and notifies observers, and each login failure ends in
 * `loginError`. The logged-in flag is held only in memory, so `getUserInfo` returns null in a new
 * process until a login succeeds again.
 */
package com.netease.yunxin.kit.login

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.yunxin.kit.login.model.AuthorConfig
import com.netease.yunxin.kit.login.model.EventType
import com.netease.yunxin.kit.login.model.LoginCallback
import com.netease.yunxin.kit.login.model.LoginEvent
import com.netease.yunxin.kit.login.model.LoginObserver
import com.netease.yunxin.kit.login.model.LoginType
import com.netease.yunxin.kit.login.model.UserInfo
import com.netease.yunxin.kit.login.network.LoginRepository
import com.netease.yunxin.kit.login.network.NetworkService
import com.netease.yunxin.kit.login.network.Request
import com.netease.yunxin.kit.login.network.ResponseCallback
import com.netease.yunxin.kit.login.utils.ConfirmDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class LoginService {

    /**
     * Used by `init` only when `config.serverUrl` is null and `config.debug` is not true.
     */
    private var onlineUrl = "https://accounts.example/"

    /**
     * Used by `init` only when `config.serverUrl` is null and `config.debug` is true.
     */
    private var testUrl = "https://accounts-test.example/"

    private lateinit var context: Context

    private lateinit var config: AuthorConfig

    private lateinit var dataManager: DataManager

    private var loginScope: CoroutineScope? = null

    companion object {
        /**
         * The lint check is suppressed because this static instance keeps the `Context` given to
         * `init`.
         */
        @SuppressLint("StaticFieldLeak")
        private val instance = LoginService()

        fun get(): LoginService {
            return instance
        }
    }

    /**
     * Set true by `loginSuccess` and false by `logout`. It is never restored from `DataManager`,
     * so stored user info alone does not count as logged in.
     */
    private var hasLogin = false

    /**
     * Set semantics mean that registering the same observer twice still delivers each event to it
     * once.
     */
    private val loginObserverSet = mutableSetOf<LoginObserver<LoginEvent>>()

    fun init(context: Context, config: AuthorConfig) {
        this.context = context
        this.config = config
        val url: String
        // An explicit server URL wins even when `debug` is true. A `debug` value of null or false
        // selects `onlineUrl`.
        if (config.serverUrl != null) {
            url = config.serverUrl!!
        } else if (config.debug == true) {
            url = testUrl
        } else {
            url = onlineUrl
        }
        dataManager = DataManager(context)
        // `parentScope` and `scope` reach the network layer only in their `toString` form.
        NetworkService.init(context, url, config.appKey, config.parentScope.toString(), config.scope.toString())
        // `SupervisorJob` keeps one failed request from cancelling the others. `Main.immediate`
        // runs the callbacks on the main thread, without redispatching when the caller is already
        // there.
        loginScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    }

    fun hasLogin(): Boolean {
        return hasLogin
    }

    fun startAutoLogin(needIM: Boolean, callback: LoginCallback<UserInfo>?) {
        val userInfo = dataManager.getUserInfo()
        // Both the stored token and the account id are required. Without them the callback gets -1
        // directly, and no request is made or observer event sent.
        if (userInfo?.accessToken == null || userInfo.accountId == null) {
            callback?.onError(-1, "user info is null")
            return
        }
        loginScope?.launch {
            // The server only validates the stored token. On success the locally stored `userInfo`
            // is passed on, not the response body, and `needIM` adds an IM login before success is
            // reported.
            Request.request(
                requestBlock = {
                    LoginRepository.loginByToken(userInfo.accountId!!, userInfo.accessToken!!)
                },
                onSuccess = {
                    if (needIM) {
                        loginIM(userInfo, callback)
                    } else {
                        loginSuccess(callback, userInfo)
                    }
                },
                onError = { code, msg -> loginError(code, msg, callback) }
            )
        }
    }

    fun loginIM(userInfo: UserInfo, callback: LoginCallback<UserInfo>?) {
        // The IM credentials come from the stored user info. A NIM failure code is forwarded as
        // is, while an exception becomes -1 with a fixed message and no exception details.
        val loginInfo = LoginInfo(userInfo.imAccid.toString(), userInfo.imToken)
        NIMClient.getService(AuthService::class.java)
            .login(loginInfo).setCallback(object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo) {
                    loginSuccess(callback, userInfo)
                }

                override fun onFailed(code: Int) {
                    loginError(code, "login im error", callback)
                }

                override fun onException(exception: Throwable) {
                    loginError(-1, "login im exception:", callback)
                }
            })
    }

    fun sendLoginSmsCode(callback: ResponseCallback<Boolean>, mobile: String) {
        loginScope?.launch {
            Request.request(
                requestBlock = {
                    LoginRepository.sendLoginSmsCode(
                        mobile
                    )
                },
                onSuccess = {
                    var isFirst = it?.get("isFirstRegister")?.asBoolean ?: false
                    callback.success(isFirst)
                },
                onError = { code, msg -> callback.error(code, msg) }
            )
        }
    }

    fun sendLoginEmailCode(callback: ResponseCallback<Boolean>, email: String) {
        loginScope?.launch {
            Request.request(
                requestBlock = {
                    LoginRepository.sendLoginEmailCode(
                        email
                    )
                },
                onSuccess = {
                    var isFirst = it?.getAsJsonPrimitive("isFirstRegister")?.asBoolean ?: false
                    callback.success(isFirst)
                },
                onError = { code, msg -> callback.error(code, msg) }
            )
        }
    }

    /**
     * A single server call both registers and logs in. The server's `UserInfo` is what gets stored
     * and reported.
     */
    fun loginRegisterByCode(
        mobile: String,
        smsCode: String,
        callback: LoginCallback<UserInfo>
    ) {
        loginScope?.launch {
            Request.request(
                requestBlock = { LoginRepository.loginRegisterByCode(mobile, smsCode) },
                onSuccess = { loginSuccess(callback, it) },
                onError = { code, msg ->
                    loginError(code, msg, callback)
                }
            )
        }
    }

    fun loginByEmail(
        email: String,
        password: String,
        callback: LoginCallback<UserInfo>
    ) {
        loginScope?.launch {
            Request.request(
                requestBlock = { LoginRepository.loginByEmail(email, password) },
                onSuccess = { loginSuccess(callback, it) },
                onError = { code, msg -> loginError(code, msg, callback) }
            )
        }
    }

    fun registerByEmail(
        email: String,
        password: String,
        checkPassword: String,
        emailCode: String,
        callback: LoginCallback<UserInfo>
    ) {
        loginScope?.launch {
            Request.request(
                requestBlock = {
                    LoginRepository.registerByEmail(
                        email,
                        password,
                        checkPassword,
                        emailCode
                    )
                },
                onSuccess = { loginSuccess(callback, it) },
                onError = { code, msg -> loginError(code, msg, callback) }
            )
        }
    }

    /**
     * This method bypasses `loginSuccess` and `loginError`, so login state, stored user info and
     * observers are left untouched.
     */
    fun resetPasswordByEmail(
        email: String,
        password: String,
        checkPassword: String,
        emailCode: String,
        callback: LoginCallback<Boolean>?
    ) {
        loginScope?.launch {
            Request.request(
                requestBlock = {
                    LoginRepository.resetPasswordByEmail(
                        email,
                        password,
                        checkPassword,
                        emailCode
                    )
                },
                onSuccess = { callback?.onSuccess(it) },
                onError = { code, msg -> callback?.onError(code, msg) }
            )
        }
    }


    /**
     * Only local state is cleared here; no server or IM logout call is made. The callback receives
     * null before observers get the logout event.
     */
    fun logout(callback: LoginCallback<Void>) {
        hasLogin = false
        dataManager.clearUserInfo()
        sendLogoutBroadcast()
        callback.onSuccess(null)
        val logoutEvent = LoginEvent(EventType.TYPE_LOGOUT, null)
        notifyLoginEvent(logoutEvent)
    }

    /**
     * User info is stored before the broadcast and the observer event, so receivers that call
     * `getUserInfo` already see the new data. The callback runs last.
     */
    private fun loginSuccess(callback: LoginCallback<UserInfo>?, userInfo: UserInfo?) {
        hasLogin = true
        dataManager.updateUserInfo(userInfo)
        sendLoginBroadcast()
        val loginEvent = LoginEvent(EventType.TYPE_LOGIN, userInfo)
        notifyLoginEvent(loginEvent)
        callback?.onSuccess(userInfo)
    }

    /**
     * The error event carries no user, and `hasLogin` keeps its previous value.
     */
    private fun loginError(code: Int, msg: String, callback: LoginCallback<UserInfo>?) {
        callback?.onError(code, msg)
        val loginEvent = LoginEvent(EventType.TYPE_ERROR, null)
        notifyLoginEvent(loginEvent)
    }

    /**
     * Only an explicit `true` from the dialog logs out. A false or null result is treated as
     * cancel. The texts come from the `init` context's resources, and the dialog is shown on
     * `act`.
     */
    fun logoutWitDialog(act: Activity, callback: LoginCallback<Void>) {
        ConfirmDialog.show(
            act,
            context.getString(R.string.logout_dialog_title),
            context.getString(R.string.logout_dialog_content),
            context.getString(R.string.logout_dialog_disagree),
            context.getString(R.string.logout_dialog_agree),
            true,
            true,
            object : ConfirmDialog.Callback {
                override fun result(confirmed: Boolean?) {
                    if (confirmed == true) {
                        logout(callback)
                    }
                }
            }
        ).show()
    }

    /**
     * This returns null whenever `hasLogin` is false, even if `DataManager` still holds a user.
     */
    fun getUserInfo(): UserInfo? {
        if (hasLogin) {
            return dataManager.getUserInfo()
        }
        return null
    }

    /**
     * This changes only the local copy: nothing is sent to the server, and neither `hasLogin` nor
     * observers are touched.
     */
    fun updateUserInfo(userInfo: UserInfo, callback: LoginCallback<UserInfo>?) {
        dataManager.updateUserInfo(userInfo)
        callback?.onSuccess(userInfo)
    }

    fun saveAccountAndPWD(account: String, pwd: String) {
        dataManager.saveAccountAndPassword(account, pwd)
    }

    fun getLoginEmail(): String? {
        return dataManager.getEmailAccount()
    }

    fun clearAccountAndPassword() {
        dataManager.clearAccountAndPassword()
    }

    fun getLoginPassword(): String? {
        return dataManager.getEmailPassword()
    }

    /**
     * `LocalBroadcastManager` delivers only to receivers in this process that are registered for
     * this action. The intent carries no extras.
     */
    private fun sendLoginBroadcast() {
        val intent = Intent("netease.yunxin.login")
        val localBroadcastManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(context)
        localBroadcastManager.sendBroadcast(intent)
    }

    /**
     * Sent by `logout` before its callback and observer event run.
     */
    private fun sendLogoutBroadcast() {
        val intent = Intent("netease.yunxin.logout")
        val localBroadcastManager: LocalBroadcastManager =
            LocalBroadcastManager.getInstance(context)
        localBroadcastManager.sendBroadcast(intent)
    }

    fun getLoginType(): LoginType {
        return config.loginType
    }

    fun registerLoginObserver(loginObserver: LoginObserver<LoginEvent>) {
        loginObserverSet.add(loginObserver)
    }

    fun unregisterLoginObserver(loginObserver: LoginObserver<LoginEvent>) {
        loginObserverSet.remove(loginObserver)
    }

    /**
     * Observers are called synchronously on the current thread, in insertion order, since
     * `mutableSetOf` creates a `LinkedHashSet`.
     */
    private fun notifyLoginEvent(loginEvent: LoginEvent) {
        for (loginObserver in loginObserverSet) {
            loginObserver.onEvent(loginEvent)
        }
    }
}
