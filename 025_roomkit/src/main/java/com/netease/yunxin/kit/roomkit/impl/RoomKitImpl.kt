/*
 * Implements the kit's entry point. It owns the initialization state machine, holds the app
 * context and options, exposes a fixed registry of service implementations and resolves the
 * display locale. initialize moves the state to initializing, then initializes the IM repository
 * asynchronously. Only that repository's success callback stores options, notifies
 * initialization-aware services, and sets up RTC logging, high-availability domains and reporting.
 * Services reach the app key and user token headers through the shared authorization provider,
 * which reads options and the auth service on each call. Language switching, log access, domain
 * switching and event reporting are thin pass-throughs wrapped in api and result log entries.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.XKitUtils
import com.netease.yunxin.kit.common.utils.toIntOrDefault
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomLanguage
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NENosService
import com.netease.yunxin.kit.roomkit.api.service.NEPlayerService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.HighAvailableRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.ServerConfig
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcUtils
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import com.netease.yunxin.kit.xkitbase.XKitHADomainInfoResult
import com.netease.yunxin.kit.xkitbase.XKitHighAvailableService
import com.netease.yunxin.kit.xkitbase.report.EventPriority
import com.netease.yunxin.kit.xkitbase.report.RawEvent
import com.netease.yunxin.kit.xkitbase.report.XKitReportService
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.measureTimedValue

internal class RoomKitImpl : CoroutineRunner(), NERoomKit, SDKContext {

    /**
     * Holds STATE_INITIAL, STATE_INITIALIZING or STATE_SUCCESS. Every transition uses
     * compareAndSet, so only one initialize run can start at a time and only one completion
     * callback can change the state.
     */
    private val state = AtomicInteger(STATE_INITIAL)
    /**
     * Counts successful initializations. Zero means none has succeeded yet. The count drives both
     * the logged-in guard in initialize and the isFirstInitialize flag passed to services.
     */
    private val initializeIndex = AtomicInteger(0)
    private var initializeStartTimestamp: Long = 0
    /**
     * Null until switchLanguage is called, and treated the same as AUTOMATIC.
     */
    private var userSetLanguage: NERoomLanguage? = null

    override lateinit var context: Context
    override lateinit var options: NERoomKitOptions

    /**
     * Both providers read their sources on each call instead of capturing values, so they see the
     * options stored later by a successful initialize.
     */
    override val authorizationProvider: AuthorizationProvider =
        object : AuthorizationProvider {

            override val appKeyProvider: AppKeyProvider = AppKeyProvider { options.appKey }

            override val userTokenHeadersProvider: UserTokenHeadersProvider
                get() = getAuthService() as UserTokenHeadersProvider
        }

    /**
     * Must be declared after authorizationProvider. Property initializers run in order, and the
     * auth, room and message channel implementations receive the provider when they are
     * constructed.
     */
    private val serviceRegistry =
        mapOf<Class<out NEBaseService>, NEBaseService>(
            NEAuthService::class.java to AuthServiceImpl(authorizationProvider),
            NERoomService::class.java to RoomServiceImpl(authorizationProvider),
            NEMessageChannelService::class.java to
                MessageChannelServiceImpl(authorizationProvider),
            NENosService::class.java to NosServiceImpl(),
            NEPlayerService::class.java to NEPlayerServiceImpl()
        )

    override val acceptLanguage: String
        get() = acceptLocale.toLanguageTag()

    @get:SuppressLint("AppBundleLocaleChanges")
    override val localizationContext: Context
        get() {
            // Copies the current configuration so the app's own resources are not changed. A new
            // localized context is created on every read, so a language switch applies to the next
            // access.
            val config = Configuration(context.resources.configuration)
            config.setLocale(acceptLocale)
            return context.createConfigurationContext(config)
        }

    /**
     * Example: with no language set, or AUTOMATIC, and a device language of "fr", the first entry
     * whose locale language is "fr" is used, or ENGLISH if none matches. Any explicitly chosen
     * language other than AUTOMATIC is used as it is.
     */
    private val acceptLocale: Locale
        get() = ((userSetLanguage ?: NERoomLanguage.AUTOMATIC)
            .takeIf { it != NERoomLanguage.AUTOMATIC }
            ?: run {
                val language = Locale.getDefault().language
                NERoomLanguage.values().firstOrNull {
                    it.locale.language == language
                } ?: NERoomLanguage.ENGLISH
            }).locale

    override val sdkVersions by lazy { createSdkVersions() }
    override val deviceId by lazy { createDeviceId() }

    init {
        // Runs after the property initializers above, so the registered instance already has its
        // services. Each new instance replaces the current one.
        SDKContext.current = this
    }

    override fun initialize(
        context: Context,
        options: NERoomKitOptions,
        callback: NECallback<Unit>
    ) {
        // Read before the state check. A value above zero means an earlier initialize succeeded,
        // and in that case re-initializing is refused while a user is logged in.
        val currentIndex = initializeIndex.get()
        initializeStartTimestamp = SystemClock.elapsedRealtime()

        XKitUtils.init(context.applicationContext)
        RoomLog.init(context)

        apiLog("initialize: options=$options, state=${state.get()}, index=$currentIndex")
        val logCallback =
            LogEventCallback(callback, TAG, COMPONENT_TAG, "initialize")
        if (currentIndex > 0 && getAuthService().isLoggedIn()) {
            logCallback.onResult(-1, "Illegal state: SDK has logged in", Unit)
            return
        }
        // Re-initializing after a successful initialization is allowed, concurrent runs are not
        if (state.compareAndSet(STATE_INITIAL, STATE_INITIALIZING) ||
            state.compareAndSet(STATE_SUCCESS, STATE_INITIALIZING)
        ) {
            // The context is stored before the async step because the IM repository and the
            // localization getters need it. Options are not stored until success.
            this.context = context.applicationContext
            ContextRegistry.context = this.context
            RepositoryCenter.serverConfig = ServerConfig.selectServer(options.appKey, options.serverUrl)
            launch {
                initializeWithServerConfig(options.serverConfig, options, logCallback)
            }
        } else {
            logCallback.onResult(-1, "SDK is initializing", Unit)
        }
    }

    private fun initializeWithServerConfig(
        xkitServerConfig: NEServerConfig?,
        options: NERoomKitOptions,
        callback: NECallback<Unit>
    ) {
        val imRepository = RepositoryCenter.ofRepo(IMRepository::class.java)
        imRepository.initialize(
            context, options, xkitServerConfig?.imServerConfig,
            object : NECallback2<Unit>() {
                override fun onSuccess(data: Unit?) {
                    // The state check drops late or repeated callbacks, and it also ignores a
                    // success that arrives after a failure has reset the state.
                    if (state.compareAndSet(STATE_INITIALIZING, STATE_SUCCESS)) {
                        RoomLog.i(
                            TAG,
                            "initialize success, elapsed=" +
                                (SystemClock.elapsedRealtime() - initializeStartTimestamp) +
                                "ms"
                        )
                        // The extras map is copied so later changes to the caller's map do not
                        // reach the stored options. The lookups below use the options parameter,
                        // which holds the same entries.
                        this@RoomKitImpl.options =
                            options.copy(
                                serverConfig = xkitServerConfig,
                                extras = HashMap(options.extras)
                            )
                        // getAndIncrement makes the flag true only on the first successful run.
                        // For example, index 0 yields true and becomes 1, and a later
                        // re-initialization reads 1 and gets false.
                        val isFirstInitialize = initializeIndex.getAndIncrement() == 0
                        for ((_, service) in serviceRegistry) {
                            if (service is InitializeAwareService) {
                                service.onInitializeComplete(isFirstInitialize)
                            }
                        }
                        // toString lets the extra be of any type. The text then goes through
                        // toIntOrDefault with -1 as the fallback.
                        RtcUtils.logLevel = options.extras["rtcLogLevel"]?.toString().toIntOrDefault(-1)
                        // The extra is compared with the String "1" by equals, so an Integer 1 in
                        // extras does not disable high availability.
                        if (options.extras["noHighAvailable"] != "1") {
                            HighAvailableRepository.initialize(
                                context,
                                options.appKey,
                                xkitServerConfig
                                    ?.roomKitServerConfig
                                    ?.lbsServer
                            )
                        } else {
                            RoomLog.i(TAG, "no high available")
                        }
                        // Reporting is on unless noReport is the String "1". Report logging is on
                        // only when enableReportLog is the String "1".
                        RoomReporter.init(
                            !(options.extras["noReport"] == "1"),
                            options.extras["enableReportLog"] == "1",
                            context,
                            options.appKey
                        )
                        with(CallbackExt) { callback.successWith(Unit) }
                    }
                }

                override fun onError(code: Int, error: String?) {
                    // A failure returns the state to initial, even when this run started from
                    // success. isInitialized then stays false until a later run succeeds.
                    if (state.compareAndSet(STATE_INITIALIZING, STATE_INITIAL)) {
                        RoomLog.e(TAG, "initialize failure: $code $error")
                        callback.onResult(code, error, Unit)
                    }
                }
            }
        )
    }

    // Reads an asset file line by line and joins the lines; returns null if the file is missing or unreadable
    fun Context.readAssetsFileAsString(name: String): String? {
        // A missing name returns null without an error log. Any exception, including a null asset
        // list failing the non-null assertion, is caught, logged and turned into null. The timing
        // line is written in every case.
        val (value, duration) = measureTimedValue {
            runCatching {
                if (assets.list("")!!.contains(name)) {
                    assets.open(name).bufferedReader().useLines { lines ->
                        lines.map { line -> line.trim() }.joinToString("")
                    }
                } else {
                    null
                }
            }.onFailure {
                RoomLog.e(TAG, "readAssetsFileAsString exception: $name $it")
            }.getOrNull()
        }
        RoomLog.i(TAG, "readAssetsFileAsString success: $name $duration")
        return value
    }

    /**
     * Returns null until a successful initialize has stored options.
     */
    override val framework: String? get() =
        if (::options.isInitialized) options.extras["framework"] as String? else null

    override val isInitialized: Boolean get() = state.get() == STATE_SUCCESS

    override fun getAuthService() = getService(NEAuthService::class.java)

    override fun getRoomService() = getService(NERoomService::class.java)

    override fun getMessageChannelService() = getService(NEMessageChannelService::class.java)

    override fun getNosService() = getService(NENosService::class.java)

    override fun getPlayerService() = getService(NEPlayerService::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun <T : NEBaseService> getService(type: Class<T>): T = serviceRegistry[type] as T

    override val globalEventListeners: ListenerRegistry<NEGlobalEventListener> = ListenerRegistry()

    override fun addGlobalEventListener(listener: NEGlobalEventListener) {
        apiLog("addGlobalEventListener: listener=$listener")
        globalEventListeners.addListener(listener)
        resultLog("addGlobalEventListener")
    }

    override fun removeGlobalEventListener(listener: NEGlobalEventListener) {
        apiLog("removeGlobalEventListener: listener=$listener")
        globalEventListeners.removeListener(listener)
        resultLog("removeGlobalEventListener")
    }

    override fun switchLanguage(language: NERoomLanguage): Int {
        apiLog("switchLanguage: language=$language")
        // Only stores the choice. acceptLanguage and localizationContext recompute from it on each
        // read, and the method always returns 0.
        userSetLanguage = language
        resultLog("switchLanguage", 0.toString())
        return 0
    }

    override fun getSDKLogPath(): String? {
        apiLog("getSDKLogPath")
        // Before initialization succeeds the context may not be set yet, so null is returned
        // without reading it.
        val data = if (isInitialized) RoomLog.getSDKLogPath(context) else null
        resultLog("getSDKLogPath", data.toString())
        return data
    }

    override fun uploadLog(callback: NECallback<String>?) {
        apiLog("uploadLog")
        // Both checks only write a log line. The upload is launched on the runner whatever their
        // outcome.
        if (!isInitialized) {
            RoomLog.e(TAG, "upload log failed,please init SDK first")
        }
        if (!getAuthService().isLoggedIn()) {
            RoomLog.e(TAG, "upload log failed,please login first")
        }
        launch {
            RoomLog.uploadLog(callback)
        }
    }

    private fun apiLog(log: String) = RoomLog.api(TAG, COMPONENT_TAG, log)

    private fun resultLog(methodName: String, data: String = "") =
        RoomLog.result(TAG, COMPONENT_TAG, methodName, data)

    override fun switchDomain(domain: String): Int {
        apiLog("switchDomain: domain=$domain")
        RepositoryCenter.switchDomain(domain)
        resultLog("switchDomain")
        return 0
    }

    override fun getAvailableDomain(appKey: String): XKitHADomainInfoResult {
        apiLog("getAvailableDomain")
        val data = XKitHighAvailableService.getAvailableDomainInfo(appKey)
        resultLog("getAvailableDomain", data.toString())
        return data
    }

    /**
     * The registry always maps NEAuthService to an AuthServiceImpl, so the cast below holds for
     * this class.
     */
    override val currentUserId: String? get() = currentUserAuthorization.user

    override val currentUserAuthorization: UserAuthorization get() =
        (getAuthService() as AuthServiceImpl).currentUserAuthorization

    override fun invokeMethod(
        method: String,
        arguments: Map<String, Any?>?
    ): Any? {
        // Only reportEvent is handled. Any other method name returns null.
        when (method) {
            "reportEvent" -> {
                return if (!RoomReporter.isReportEnabled) {
                    false
                } else {
                    // Returns false if reporting is disabled, or if any of component, version,
                    // eventId or appKey is missing or not a String. The remaining fields are
                    // optional.
                    val component = arguments?.get("component") as? String ?: return false
                    val version = arguments["version"] as? String ?: return false
                    val eventId = arguments["eventId"] as? String ?: return false
                    val appKey = arguments["appKey"] as? String ?: return false
                    val framework = arguments["framework"] as? String
                    val channel = arguments["channel"] as? String
                    val userId = arguments["userId"] as? String
                    val priority = arguments["priority"] as? Int
                    val eventData = arguments["eventData"] as? Map<String, Any>
                    // Priority is matched to EventPriority by ordinal. A null, a non-Int, or an
                    // out-of-range value such as 99 falls back to LOW, and missing eventData
                    // becomes an empty map.
                    XKitReportService.reportEventWithModuleInfo(
                        component,
                        version,
                        appKey,
                        framework,
                        channel,
                        userId,
                        RawEvent(
                            eventId,
                            (EventPriority.entries.firstOrNull { it.ordinal == priority }) ?: EventPriority.LOW,
                            eventData ?: emptyMap()
                        )
                    )
                    true
                }
            }
            else -> {
                return null
            }
        }
    }

    companion object {
        /**
         * Used as the tag pair on every api and result log entry in this class.
         */
        const val TAG = "RoomKit"
        const val COMPONENT_TAG = "KIT"

        private const val VERSION_NAME = "1.43.1"

        /**
         * The values held by state. initialize enters INITIALIZING from INITIAL or SUCCESS, and
         * the IM callback moves it on to SUCCESS or back to INITIAL.
         */
        private const val STATE_INITIAL = 0
        private const val STATE_INITIALIZING = 1
        private const val STATE_SUCCESS = 2
    }
}
