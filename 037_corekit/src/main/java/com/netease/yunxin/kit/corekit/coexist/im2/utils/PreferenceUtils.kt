package com.netease.yunxin.kit.corekit.coexist.im2.utils

import android.content.Context
import com.netease.yunxin.kit.corekit.coexist.im2.IMKitClient

/** The kits' strings in the app's shared preferences (IMKitClient.init gives the context). */
object PreferenceUtils {
    private const val NAME = "im_kit_preferences"

    private val preferences
        get() = IMKitClient.context!!.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    @JvmStatic
    fun saveString(key: String, value: String) = preferences.edit().putString(key, value).apply()
}
