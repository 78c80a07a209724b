/*
 * Owns one OkHttpClient and the current Retrofit instance, and publishes HTTP error events as a
 * StateFlow. The client is built once at construction with the system proxy, fixed timeouts, a
 * header interceptor and a basic logging interceptor. updateServerUrl then builds Retrofit on top
 * of that client, so it must run before getRetrofitService, whose lateinit retrofit would
 * otherwise throw. Service proxies are cached per interface and dropped whenever the URL changes.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import android.content.Context
import android.net.ConnectivityManager
import android.os.Build

import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.repository.HttpErrorReporter.ErrorEvent
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitServiceRepositoryImpl : RetrofitServiceRepository {

    companion object {
        private const val TAG = "RetrofitService"
        private const val DEVICE_ID = "deviceId"
        private const val CLIENT_TYPE = "clientType"
        private const val APP_KEY = "AppKey"
        private const val APP_ID = "appId"
        private const val APP_NAME = "appName"
        private const val CLIENT_TYPE_ANDROID = "android"
        private const val ACCEPT_LANGUAGE = "Accept-Language"
        private const val CONNECT_TIMEOUT = 15L
        private const val READ_TIMEOUT = 30L
        /**
         * In seconds, 15 + 30 = 45. It is simply the sum of the two timeouts set on the client.
         */
        internal val totalTimeout: Long
            get() = CONNECT_TIMEOUT + READ_TIMEOUT
    }

    private val client: OkHttpClient
    /**
     * Cleared by updateServerUrl, so no proxy bound to an earlier Retrofit instance is handed out
     * again.
     */
    private val services: MutableMap<Class<*>, Any> = mutableMapOf()
    /**
     * A set, so registering the same collector twice adds its headers only once per request.
     */
    private val headerCollectors = HashSet<HttpHeaderCollector>()
    private lateinit var retrofit: Retrofit
    /**
     * Built on the first request and then fixed for this instance, so SDKContext.current must
     * already be usable by then.
     */
    private val staticHeaders: Map<String, String> by lazy {
        val headers = HashMap<String, String>()
        headers[CLIENT_TYPE] = CLIENT_TYPE_ANDROID
        headers[DEVICE_ID] = DeviceId.value
        val sdkContext = SDKContext.current
        val sdkVersions = sdkContext.sdkVersions
        headers["imVer"] = sdkVersions.imVersion
        headers["rtcVer"] = sdkVersions.rtcVersion
        headers["wbVer"] = sdkVersions.whiteboardVersion
        headers["roomKitVer"] = sdkVersions.roomKitVersion
        sdkContext.framework?.let {
            headers["framework"] = it
        }
        headers["appId"] = sdkContext.context.packageName
        headers
    }
    /**
     * Starts with a code 0 success event. Every report replaces the value, and collectors see only
     * the latest one.
     */
    override val httpErrorEvents: MutableStateFlow<ErrorEvent> =
        MutableStateFlow(ErrorEvent(0, "Success", "0"))

    private var baseUrl: String? = null

    init {
        client = OkHttpClient.Builder()
            .proxy(getSystemProxy())
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val oldRequest = chain.request()
                val newRequestBuilder = oldRequest.newBuilder()
                newRequestBuilder.method(oldRequest.method, oldRequest.body)
                // Each request gets a freshly collected map, so collectors can return values that
                // change between calls.
                val header = collectHeaders()
                for ((key, value) in header) {
                    // addHeader appends rather than replaces, so a header of the same name already
                    // set on the request, for example via @HeaderMap, is sent twice.
                    newRequestBuilder.addHeader(key, value)
                }
                // header() replaces any existing value, so exactly one Accept-Language is sent. It
                // is read on every request, so a language change applies without rebuilding the
                // client.
                newRequestBuilder.header(
                    ACCEPT_LANGUAGE,
                    SDKContext.current.acceptLanguage
                )
                chain.proceed(newRequestBuilder.build())
            }
            .addInterceptor(
                HttpLoggingInterceptor { message ->
                    RoomLog.i(TAG, message)
                }.setLevel(HttpLoggingInterceptor.Level.BASIC)
            )
            .build()
    }

    /**
     * Runs only at construction, so later changes to the system proxy are not picked up. Below API
     * 23, or on any exception, it returns null, and OkHttp then uses its proxy selector.
     */
    private fun getSystemProxy(): Proxy? {
        return if (Build.VERSION.SDK_INT >= 23) {
            runCatching {
                val connectivityManager =
                    SDKContext.current.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val proxyInfo = connectivityManager.defaultProxy
                proxyInfo?.let {
                    RoomLog.i(TAG, "use system proxy: $it")
                    Proxy(
                        Proxy.Type.HTTP,
                        InetSocketAddress(it.host, it.port)
                    )
                }
            }.getOrNull()
        } else {
            null
        }
    }

    override fun addHttpHeaderCollector(collector: HttpHeaderCollector) {
        synchronized(headerCollectors) { headerCollectors.add(collector) }
    }

    private fun collectHeaders(): Map<String, String> {
        val header = mutableMapOf<String, String>()
        // Iterates a copy of the set, so a collector registered while this runs does not disturb
        // the loop.
        synchronized(headerCollectors) { headerCollectors.toList() }.forEach {
            it.collectHeaders(header)
        }
        // Added after the collectors, so the static values win on key clashes; a collector setting
        // deviceId is overwritten.
        header.putAll(staticHeaders)
        return header
    }

    override fun reportHttpErrorEvent(error: ErrorEvent) {
        // Code 0 counts as success and is logged at info level, any other code at error level;
        // both kinds are published.
        if (error.code != 0) {
            RoomLog.e(TAG, "report http error: $error")
        } else {
            RoomLog.i(TAG, "report http success: $error")
        }
        httpErrorEvents.value = error
    }

    override fun <T> getRetrofitService(service: Class<T>): T {
        // The first call for an interface creates the proxy, and later calls return that same
        // instance until the URL changes. The cast to T is unchecked.
        return services.getOrPut(service) { retrofit.create(service) as Any } as T
    }

    override fun updateServerUrl(url: String) {
        // Setting the same URL again is a no-op, so the cached proxies survive.
        if (baseUrl == url) {
            return
        }
        baseUrl = url
        RoomLog.i(TAG, "update server url: $url")
        services.clear()
        retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(url)
            .addConverterFactory(ErrorInterceptorConvertFactory(this))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder.gson))
            .build()
    }
}
