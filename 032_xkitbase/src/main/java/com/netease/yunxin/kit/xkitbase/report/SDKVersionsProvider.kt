/*
 * Reads the RTC and IM SDK version strings at runtime through reflection, so this module needs
 * neither SDK at build time and reports an empty string when one is absent. Each getter looks up a
 * static no-argument method by class name and turns its result into text.
 */
package com.netease.yunxin.kit.xkitbase.report

/**
 * 提供 SDK 版本内容
 */
object SDKVersionsProvider {

    private const val RTC_CLASS_NAME = "com.netease.lava.nertc.sdk.NERtc"
    private const val RTC_METHOD_NAME = "version"
    private const val RTC_FIELD_NAME = "versionName"

    private const val IM_CLASS_NAME = "com.netease.nimlib.sdk.NIMClient"
    private const val IM_METHOD_NAME = "getSDKVersion"

    fun getRTCVersion(): String {
        try {
            val clazz = Class.forName(RTC_CLASS_NAME)
            val method = clazz.getDeclaredMethod(RTC_METHOD_NAME)
            // invoke(null) calls the method statically; for RTC its result is an object whose
            // versionName field is then read reflectively.
            val versionInfo = method.invoke(null)
            val field = versionInfo.javaClass.getDeclaredField(RTC_FIELD_NAME)
            val result = field.get(versionInfo)
            return result?.toString() ?: ""
        } catch (e: Exception) {
        }
        // Any lookup, access or invocation failure, such as a missing class, is swallowed and ends
        // here with an empty string.
        return ""
    }

    fun getIMVersion(): String {
        try {
            val clazz = Class.forName(IM_CLASS_NAME)
            val method = clazz.getDeclaredMethod(IM_METHOD_NAME)
            val result = method.invoke(null)
            return result?.toString() ?: ""
        } catch (e: Exception) {
        }
        return ""
    }

}
