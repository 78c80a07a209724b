/*
 * Checks login form inputs and picks a login type from the device language. Every check returns
 * false on empty input before any other test, and verifySetPassword runs verifyPassword on both
 * fields before it compares them.
 */
package com.netease.yunxin.kit.login.utils

import android.text.TextUtils
import com.netease.yunxin.kit.login.model.LoginType
import java.util.Locale
import java.util.regex.Pattern

/**
 * 里面可以放置一些工具类函数
 */
internal object HelperUtils {
    private const val verifyCodeLength = 6
    private const val verifyCodeMinLength = 4
    private const val passwordLength = 8
    fun verifyPhoneNumber(phoneNum: String): Boolean {
        if (TextUtils.isEmpty(phoneNum)) {
            return false
        }
        // Needs exactly 11 digits, a 1 followed by 3 to 9: 13812345678 passes and 12812345678
        // fails.
        val regExp = "^1(3|4|5|6|7|8|9)\\d{9}"
        val pattern = Pattern.compile(regExp)
        val matcher = pattern.matcher(phoneNum)
        return matcher.matches()
    }

    fun verifyEmail(email: String?): Boolean {
        if (TextUtils.isEmpty(email)) {
            return false
        }
        val regExp = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"
        val pattern = Pattern.compile(regExp)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    fun verifyCode(code: String): Boolean {
        if (TextUtils.isEmpty(code)) {
            return false
        }
        // Only the length is checked, so any 4 or more characters pass, digits or not.
        if (code.length < verifyCodeMinLength) {
            return false
        }
        return true
    }

    fun verifyPassword(pw: String): Boolean {
        return if (TextUtils.isEmpty(pw)) {
            false
        } else {
            pw.length >= passwordLength
        }
    }

    fun verifySetPassword(pw: String, pwEnsure: String): Boolean {
        return if (!this.verifyPassword(pw)) {
            false
        } else if (!this.verifyPassword(pwEnsure)) {
            false
        } else {
            TextUtils.equals(pw, pwEnsure)
        }
    }

    val lang: String
        get() = Locale.getDefault().language

    fun getLoginType(type: LoginType): LoginType {
        var loginType = type
        // Only LANGUAGE_SWITCH is remapped, to PHONE when the language is zh and to EMAIL
        // otherwise; all other types are returned unchanged.
        if (loginType == LoginType.LANGUAGE_SWITCH) {
            loginType = if (lang == "zh") {
                LoginType.PHONE
            } else {
                LoginType.EMAIL
            }
        }
        return loginType
    }
}
