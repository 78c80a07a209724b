package com.netease.yunxin.kit.corekit.im2

import android.content.Context
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.SDKOptions
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginDetailListener
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginService
import com.netease.nimlib.sdk.v2.auth.option.V2NIMLoginOption
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.im2.listener.InitListener
import com.netease.yunxin.kit.corekit.im2.provider.failure
import com.netease.yunxin.kit.corekit.im2.provider.service
import com.netease.yunxin.kit.corekit.im2.provider.success

/** The V2 IM client of the kits: init, login and logout, the login state and its listeners. */
object IMKitClient {
    private const val SDK_VERSION = "10.0.0"

    private var context: Context? = null
    private val initListeners = mutableListOf<InitListener>()

    private val loginService: V2NIMLoginService
        get() = service()

    @JvmStatic
    fun init(context: Context) = init(context, null, null)

    /** Starts the SDK with options (null: the defaults); listener is told once it is started. */
    @JvmStatic
    fun init(context: Context, options: SDKOptions?, listener: InitListener?) {
        this.context = context.applicationContext
        NIMClient.init(context.applicationContext, options)
        initListeners.forEach { it.onInit(context.applicationContext) }
        listener?.onInit(context.applicationContext)
    }

    @JvmStatic
    fun hasInit(): Boolean = context != null

    /** Runs listener once the client is initialised: at once if it already is. */
    @JvmStatic
    fun addInitListener(listener: InitListener) {
        initListeners.add(listener)
        context?.let { listener.onInit(it) }
    }

    @JvmStatic
    fun getSDKVersion(): String = SDK_VERSION

    @JvmStatic
    @JvmOverloads
    fun login(account: String, token: String, option: V2NIMLoginOption? = null, callback: FetchCallback<Void>?) =
        loginService.login(account, token, option, callback.success(), callback.failure())

    @JvmStatic
    fun logout(callback: FetchCallback<Void>?) = loginService.logout(callback.success(), callback.failure())

    @JvmStatic
    fun hasLogin(): Boolean = loginService.loginStatus == V2NIMLoginStatus.V2NIM_LOGIN_STATUS_LOGINED

    /** The IM account logged in, or null. */
    @JvmStatic
    fun account(): String? = loginService.loginUser

    @JvmStatic
    fun addLoginListener(listener: V2NIMLoginListener) = loginService.addLoginListener(listener)

    @JvmStatic
    fun addLoginDetailListener(listener: V2NIMLoginDetailListener) = loginService.addLoginDetailListener(listener)
}
