/*
 * Manages the user's sign-in session for the room kit. Each login entry point checks its input,
 * then doLoginInner fetches account info through AuthRepository on a coroutine, and doIMLogin
 * signs in to IM with that info. loginState moves 0 → 1 → 2, and falls back to 0 on failure or
 * logout. Only the 0→1 compareAndSet can start a login, so overlapping calls are refused. The
 * token fields and authType chosen at login feed currentUserAuthorization and the request headers.
 * HTTP errors and IM state changes become NEAuthEvent values for registered listeners, and
 * unrecoverable ones force a logout once onInitializeComplete has wired the subscriptions.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.orEmpty
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthEvent
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.AccountInfo
import com.netease.yunxin.kit.roomkit.impl.repository.AuthRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitServiceRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import com.netease.yunxin.kit.xkitbase.report.ApiEvent
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop

/**
 * Also serves as the UserTokenHeadersProvider, so the headers always reflect the login fields as
 * they are at the moment of the call.
 */
internal class AuthServiceImpl(private val authorizationProvider: AuthorizationProvider) :
  CoroutineRunner(),
  InitializeAwareService,
  NEAuthService,
  UserTokenHeadersProvider {

  val authRepository: AuthRepository by lazy {
    RepositoryCenter.ofRepo(AuthRepository::class.java, authorizationProvider)
  }

  val imRepository: IMRepository by lazy { RepositoryCenter.ofRepo(IMRepository::class.java) }

  /**
   * Assigned only after IM login succeeds and cleared by clearLoginState; while it is null,
   * getUserTokenHeaders returns no headers.
   */
  @Volatile
  var accountInfo: AccountInfo? = null

  // 0: ready to login 1: login in 2: logged in
  val loginState = AtomicInteger(STATE_INITIAL)

  /**
   * A plain HashSet; delivery always iterates a toList() copy, so a listener can add or remove
   * listeners while being notified without the set throwing ConcurrentModificationException.
   */
  private val authListenerRegistry = HashSet<NEAuthListener>()

  /**
   * A StateFlow only emits a changed value, so assigning LOGGED_OUT twice in a row reaches
   * listeners only once.
   */
  private val authEventFlow: MutableStateFlow<NEAuthEvent> =
    MutableStateFlow(NEAuthEvent.LOGGED_OUT)

  /*
   * 登录方式
   * value 1动态token 3 IMToken 4 IMDynamicToken
   * */
  @Volatile
  var authType: String? = null

  /*
   * 房间Token，
   * 当authType为1时，有效
   * */
  @Volatile
  var accessToken: String = ""

  /*
   * IM静态Token，
   *  当authType为3或4时，有效
   * */
  @Volatile
  var iMStaticToken: String = ""

  /*
   * IM动态Token，
   *  当authType为4时，有效
   * */
  @Volatile
  var iMDynamicToken: String? = null

  /**
   * Stays false until the first IM LOGGED_IN event after login; every later LOGGED_IN is reported
   * as RECONNECTED.
   */
  @Volatile private var isIMLoggedIn = false
  /**
   * Picks the token by authType. For example, authType "4" with a null iMDynamicToken yields "".
   * Any other authType, including null, uses accessToken, and falls back to accountInfo.userToken
   * when accessToken is empty, as after a static-token login.
   */
  internal val currentUserAuthorization: UserAuthorization
    get() {
      return UserAuthorization(
        accountInfo?.userUuid,
        when (authType) {
          "1" -> accessToken
          "3" -> iMStaticToken
          "4" -> iMDynamicToken ?: ""
          else -> accessToken.ifEmpty { accountInfo?.userToken }
        },
        authType
      )
    }

  override fun onInitializeComplete(isFirstInitialize: Boolean) {
    // Subscriptions are made only on the first initialization, so later initializations add no
    // duplicate collectors or IM listeners.
    if (isFirstInitialize.not()) return
    launch {
      RepositoryCenter.ofRepo(RetrofitServiceRepository::class.java).httpErrorEvents.collect { evt ->
        // 402 / 1027: token rejected; 1026: token expired
        when (evt.code) {
          402,
          1027 -> {
            // A rejected token ends the session with a logout, while an expired one only notifies
            // listeners so the caller can renewToken.
            handleUnrecoverableAuthEvent(NEAuthEvent.INCORRECT_TOKEN)
          }
          1026 -> handleTokenExpiredEvent(NEAuthEvent.TOKEN_EXPIRED)
        }
      }
    }
    launch {
      // drop(1) skips the initial LOGGED_OUT, so listeners hear only changes made after
      // subscription.
      authEventFlow.drop(1).collect {
        RoomLog.event(TAG, COMPONENT_TAG, "onAuthEvent", it.toString())
        authListenerRegistry.toList().forEach { listener -> listener.onAuthEvent(it) }
      }
    }
    imRepository.addAuthListener(
      object : IMAuthListener {
        override fun onIMAuthEvent(evt: IMAuthEvent) {
          RoomLog.i(TAG, "handle IM auth event=$evt, loggedIn=${isLoggedIn()}")
          // IM events are dropped unless loginState is 2, including any that arrive while a login
          // is still in progress.
          if (isLoggedIn().not()) return
          val targetStatus =
            when (evt) {
              IMAuthEvent.KICK_OUT -> NEAuthEvent.KICK_OUT
              IMAuthEvent.ACCOUNT_TOKEN_ERROR -> NEAuthEvent.ACCOUNT_TOKEN_ERROR
              IMAuthEvent.FORBIDDEN -> NEAuthEvent.FORBIDDEN
              IMAuthEvent.LOGGED_OUT -> NEAuthEvent.LOGGED_OUT
              IMAuthEvent.LOGGED_IN -> NEAuthEvent.LOGGED_IN
              else -> null
            }
          if (targetStatus == null) return
          // LOGGED_IN from IM means the connection came back; every other mapped event ends the
          // session.
          if (evt == IMAuthEvent.LOGGED_IN) {
            handleReconnectedAuthEvent()
          } else {
            handleUnrecoverableAuthEvent(targetStatus)
          }
        }
      }
    )
  }

  /**
   * Delivered straight to the listeners rather than through authEventFlow. The flow already holds
   * LOGGED_IN, so a repeated value would never emit.
   */
  private fun handleReconnectedAuthEvent() {
    if (isIMLoggedIn) {
      RoomLog.event(TAG, COMPONENT_TAG, "onAuthEvent", NEAuthEvent.RECONNECTED.toString())
      authListenerRegistry.toList().forEach { listener ->
        listener.onAuthEvent(NEAuthEvent.RECONNECTED)
      }
    }
    isIMLoggedIn = true
  }

  /**
   * Does nothing unless logged in. It publishes the event first, then queues logoutInner, which
   * sets LOGGED_OUT only once the IM logout returns code 0.
   */
  fun handleUnrecoverableAuthEvent(event: NEAuthEvent) {
    if (isLoggedIn()) {
      authEventFlow.value = event
      postLaunch { logoutInner() }
    }
  }

  /**
   * Bypasses authEventFlow, so the login state is untouched and each repeated expiry reaches
   * listeners again.
   */
  fun handleTokenExpiredEvent(event: NEAuthEvent) {
    RoomLog.event(TAG, COMPONENT_TAG, "onAuthEvent", event.toString())
    authListenerRegistry.toList().forEach { listener -> listener.onAuthEvent(event) }
  }

  private fun apiLog(methodName: String, params: String = "") {
    RoomLog.api(TAG, "[AUTH]", "$methodName: $params")
  }

  private fun resultLog(methodName: String, data: String = "") {
    RoomLog.result(TAG, "[AUTH]", methodName, data)
  }

  /**
   * The caller's callback is wrapped twice: once to report the API event to RoomReporter, and once
   * to log the result under the method name.
   */
  private fun <T> createApiAndLogEventCallback(
    apiEvent: ApiEvent,
    callback: NECallback<in T>?
  ): LogEventCallback<T> {
    return LogEventCallback(
      ApiEventCallback(RoomReporter, apiEvent, callback),
      TAG,
      "[AUTH]",
      apiEvent.methodName
    )
  }

  override fun login(account: String, token: String, callback: NECallback<in Unit>?) {
    apiLog("login", "account=$account")
    val event =
      ApiEvent("login").apply {
        addParam("account", account)
      }
    val apiCallback = createApiAndLogEventCallback(event, callback)
    // An empty input fails with -1 before any state changes, so loginState stays at 0.
    if (account.isEmpty() || token.isEmpty()) {
      apiCallback.onResult(-1, "account or token isEmpty", null)
      RoomLog.e(TAG, "login onFailed, account or token isEmpty")
      return
    }
    // No token field is stored on this path; headers rely on the else branch of
    // currentUserAuthorization falling back to accountInfo.userToken.
    doLoginInner(account, "static_token", apiCallback) {
      authType = null
      authRepository.login(account, token)
    }
  }

  override fun loginByIM(
    account: String,
    staticToken: String,
    dynamicToken: String?,
    imAuthType: NERoomIMAuthType,
    callback: NECallback<in Unit>?
  ) {
    apiLog("loginByIM", "account=$account, imAuthType=$imAuthType")
    val event =
      ApiEvent("loginByIM").apply {
        addParam("account", account)
        addParam("imAuthType", imAuthType)
      }
    val apiCallback = createApiAndLogEventCallback(event, callback)
    if (account.isEmpty() || staticToken.isEmpty()) {
      apiCallback.onResult(-1, "account or token isEmpty", null)
      RoomLog.e(TAG, "login onFailed, account or token isEmpty")
      return
    }
    // Only null is rejected here; an empty dynamic token passes through to the server.
    if (imAuthType == NERoomIMAuthType.DYNAMIC && dynamicToken == null) {
      apiCallback.onResult(-1, "dynamicToken isEmpty", null)
      RoomLog.e(TAG, "login onFailed, dynamicToken isEmpty")
      return
    }
    doLoginInner(account, "IM", apiCallback) {
      var token: String? = null
      // authType is set before the request because loginByIM sends it and doIMLogin reads it, even
      // when the request later fails. An imAuthType that is neither STATIC nor DYNAMIC leaves
      // token null, and the resulting throw is caught by doLoginInner's runCatching and reported
      // as -1.
      if (imAuthType == NERoomIMAuthType.STATIC) {
        authType = "3"
        token = staticToken
      } else if (imAuthType == NERoomIMAuthType.DYNAMIC) {
        authType = "4"
        token = dynamicToken
      }
      authRepository.loginByIM(account, token!!, authType!!).onSuccessWithData {
        // The tokens are stored only on success and before doIMLogin runs, which relies on
        // iMStaticToken when authType is "4".
        if (imAuthType == NERoomIMAuthType.STATIC) {
          iMStaticToken = staticToken
        } else if (imAuthType == NERoomIMAuthType.DYNAMIC) {
          iMStaticToken = staticToken
          iMDynamicToken = dynamicToken
        }
      }
    }
  }

  override fun loginByDynamicToken(account: String, token: String, callback: NECallback<in Unit>?) {
    apiLog("loginByDynamicToken", "account=$account")
    // Defaults authType to "1", so currentUserAuthorization will send accessToken.
    loginByDynamicToken(account, token, "1", callback)
  }

  override fun loginByDynamicToken(
    account: String,
    token: String,
    authType: String,
    callback: NECallback<in Unit>?
  ) {
    apiLog("loginByDynamicToken", "account=$account, authType=$authType")
    val event =
      ApiEvent("loginByDynamicToken").apply {
        addParam("account", account)
        addParam("type", authType)
      }
    val apiCallback = createApiAndLogEventCallback(event, callback)
    if (account.isEmpty() || token.isEmpty()) {
      apiCallback.onResult(-1, "account or token isEmpty", null)
      RoomLog.e(TAG, "login onFailed, account or token isEmpty")
      return
    }
    doLoginInner(account, "dynamic_token", apiCallback) {
      val result = authRepository.loginByDynamicToken(account, token, authType)
      // accessToken and authType are set as soon as account info arrives, before the IM login
      // completes.
      result.onSuccessWithData {
        accessToken = token
        this.authType = authType
      }
    }
  }

  override fun renewToken(token: String, callback: NECallback<in Unit>?) {
    apiLog("renewToken")
    if (TextUtils.isEmpty(authType)) {
      RoomLog.e(TAG, "Failed to renew token. authType isEmpty.")
      callback?.onResult(-1, "Failed to renew token. authType isEmpty.", null)
      return
    }
    if (token.isEmpty()) {
      RoomLog.e(TAG, "Failed to renew token. Token isEmpty.")
      callback?.onResult(-1, "Failed to renew token. Token isEmpty.", null)
      return
    }
    if (isLoggedIn().not()) {
      RoomLog.e(TAG, "Failed to renew token, Unlogin.")
      callback?.onResult(-1, "Failed to renew token. Unlogin.", null)
      return
    }
    val apiCallback = LogEventCallback(callback, TAG, "[AUTH]", "renewToken")
    performActionIfInitializedOrFail(apiCallback.orEmpty()) {
      launch(apiCallback) {
        val userUuid = accountInfo!!.userUuid
        // The new token is checked against the current user and authType. On success, type "1"
        // replaces accessToken and type "4" replaces iMDynamicToken; type "3" keeps its static
        // token.
        authRepository.checkToken(userUuid, token, authType!!).onSuccess {
          if (authType == "1") {
            accessToken = token
          } else if (authType == "4") {
            iMDynamicToken = token
          }
        }
      }
    }
  }

  override fun logout(callback: NECallback<in Unit>?) {
    apiLog("logout")
    val event = ApiEvent("logout")
    val apiCallback = createApiAndLogEventCallback(event, callback)
    performActionIfInitializedOrFail(apiCallback) { logoutInner(apiCallback) }
  }

  /**
   * Only state 2 calls the IM logout; any other state reports success at once. If the IM logout
   * returns a nonzero code, the session stays logged in and that code is passed on.
   */
  private fun logoutInner(callback: NECallback<in Unit>? = null) {
    RoomLog.i(TAG, "logoutInner: state=${loginState.get()}")
    if (loginState.get() == STATE_LOGIN) {
      imRepository.logout { code, message, _ ->
        if (code == 0) {
          clearLoginState()
        }
        callback?.onResult(code, message)
      }
    } else {
      callback?.successWith(Unit)
    }
  }

  /**
   * Fields are cleared before LOGGED_OUT is published, so listeners reacting to it already see an
   * empty session and no headers.
   */
  private fun clearLoginState() {
    accessToken = ""
    iMStaticToken = ""
    iMDynamicToken = null
    authType = null
    accountInfo = null
    isIMLoggedIn = false
    loginState.compareAndSet(STATE_LOGIN, STATE_INITIAL)
    authEventFlow.value = NEAuthEvent.LOGGED_OUT
  }

  override fun addAuthListener(listener: NEAuthListener) {
    apiLog("addAuthListener", "listener=$listener")
    authListenerRegistry.add(listener)
    resultLog("addAuthListener")
  }

  override fun removeAuthListener(listener: NEAuthListener) {
    apiLog("removeAuthListener", "listener=$listener")
    authListenerRegistry.remove(listener)
    resultLog("removeAuthListener")
  }

  override fun isLoggedIn(): Boolean = loginState.get() == STATE_LOGIN

  /**
   * Stays empty until IM login succeeds, because accountInfo is set only at that point.
   */
  override fun getUserTokenHeaders(): Map<String, String> {
    return when {
      accountInfo != null -> UserTokenHeadersProvider.buildWith(currentUserAuthorization)
      else -> emptyMap<String, String>()
    }
  }

  private fun doLoginInner(
    account: String?,
    loginType: String,
    callback: NECallback<in Unit>,
    fetchAccountInfoAction: suspend () -> NEResult<AccountInfo?>
  ) {
    RoomLog.i(TAG, "do login inner, state=$loginState")
    performActionIfInitializedOrFail(callback) {
      // In state 1 a second call gets -1 "Logging"; in state 2 it gets 0, as if the login had
      // succeeded again.
      if (loginState.compareAndSet(STATE_INITIAL, STATE_PROCESSING)) {
        launch {
          val event =
            IntervalEvent("RoomKit_login").apply {
              addParam("account", account)
              addParam("type", loginType)
              beginStep("account_info")
            }
          val eventCallback = IntervalEventCallback(event, callback)
          // runCatching covers exceptions thrown by the fetch and resets the state to 0. An
          // NEResult that reports failure is handled instead in doIMLogin's onFailure.
          runCatching { fetchAccountInfoAction() }
            .onSuccess {
              event.currentStep()?.setResult(it)
              doIMLogin(it, eventCallback)
            }
            .onFailure {
              RoomLog.e(TAG, "fetch account info error", it)
              loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
              eventCallback.onResult(-1, it.message, null)
            }
        }
      } else {
        if (loginState.get() == STATE_LOGIN) {
          callback.onResult(0, "")
        } else {
          callback.onResult(-1, "Logging")
        }
      }
    }
  }

  fun doIMLogin(result: NEResult<AccountInfo?>, callback: IntervalEventCallback<Unit>) {
    RoomLog.i(TAG, "do IM login")
    result
      .onSuccessWithData {
        callback.event.beginStep("im_login")
        var imStaticToken = it.imToken
        // For authType "4", the static token given to loginByIM replaces the IM token from account
        // info; every other type uses account info's imToken.
        if (authType == "4" && TextUtils.isEmpty(iMStaticToken).not()) {
          imStaticToken = iMStaticToken
        }
        imRepository.loginByAuthType(
          it.userUuid,
          imStaticToken,
          it.imKey,
          authType,
          object : NECallback2<Unit>() {
            override fun onSuccess(data: Unit?) {
              RoomLog.i(TAG, "IM login success")
              // The compareAndSet from 1 lets only an in-progress login finish. LOGGED_IN reaches
              // listeners through the flow before the caller's callback runs.
              loginState.compareAndSet(STATE_PROCESSING, STATE_LOGIN)
              accountInfo = it
              authEventFlow.value = NEAuthEvent.LOGGED_IN
              callback.successWith(Unit)
            }

            override fun onError(code: Int, message: String?) {
              RoomLog.i(TAG, "IM login error: code=$code, msg=$message")
              // Returning to 0 lets a new login start after an IM failure.
              loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
              callback.onResult(code, message)
            }
          }
        )
      }
      .onFailure { code, msg ->
        RoomLog.i(TAG, "IM login error: code=$code, msg=$msg")
        // Reached when account info came back as a failed NEResult; the server's code and message
        // pass through unchanged.
        loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
        callback.onResult(code, msg)
      }
  }

  companion object {
    private const val TAG = "AuthService"
    private const val COMPONENT_TAG = "[AUTH]"
    /**
     * loginState values: 0 allows a new login, 1 means one is running, 2 means logged in.
     */
    private const val STATE_INITIAL = 0
    private const val STATE_PROCESSING = 1
    private const val STATE_LOGIN = 2
  }
}
