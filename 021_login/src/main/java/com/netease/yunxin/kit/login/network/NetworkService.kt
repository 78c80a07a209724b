/*
 * Holds the one Retrofit instance the login module builds its services from, plus the app key,
 * scopes, access token and extra header values kept alongside it. init must run before create is
 * called or appKey, parentScope or scope is read, because those lateinit properties throw until
 * they are set. The token and the header map do not depend on init and can be set at any time.
 */
package com.netease.yunxin.kit.login.network

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

internal object NetworkService {
    private var token: String? = null
    lateinit var appKey: String
        private set
    lateinit var parentScope: String
        private set
    lateinit var scope: String
        private set
    /**
     * Created only by addHeaderParam or addHeaderParams, so reading it before either has run
     * throws.
     */
    lateinit var headerParam : MutableMap<String, Any>
        private set


    private lateinit var baseUrl: String
    private lateinit var retrofit: Retrofit

    fun init(
        context: Context,
        url: String,
        appKey: String,
        parentScope: String,
        scope: String
    ) {
        baseUrl = url
        this.appKey = appKey
        this.parentScope = parentScope
        this.scope = scope
        // Connecting may take up to 30 seconds, while each read or write gets only 5.
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .writeTimeout(5, TimeUnit.SECONDS)

        builder.addInterceptor(HeaderInterceptor())

        // Retrofit tries converters in the order added, so Scalars takes String and primitive
        // bodies and Gson handles every other type.
        retrofit = Retrofit.Builder().baseUrl(baseUrl).client(builder.build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun <T> create(serviceClass: Class<T>): T {
        return retrofit.create(serviceClass)
    }

    fun getToken():String?{
        return token
    }

    fun setToken(accessToken:String?){
        NetworkService.token = accessToken
    }

    fun addHeaderParam(key:String,value:String){
        // the header map is created on first use
        if (!::headerParam.isInitialized) {
            headerParam = mutableMapOf()
        }
        // A repeated key replaces the earlier value.
        headerParam[key] = value
    }

    fun addHeaderParams(params:Map<String, Any>){
        if (!::headerParam.isInitialized) {
            headerParam = mutableMapOf()
        }
        headerParam.putAll(params)
    }

}
