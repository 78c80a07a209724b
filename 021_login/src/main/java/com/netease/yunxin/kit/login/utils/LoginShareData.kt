/*
 * Holds login data shared across screens in one instance reached through get(). reset() clears the
 * success URL, the IM flag and the saved email text.
 */
package com.netease.yunxin.kit.login.utils

import android.annotation.SuppressLint

class LoginShareData {

    var successUrl: String? = null
    var isLoginWithIM = false
    var emailEditContent: String? = null

    fun reset() {
        successUrl = null
        isLoginWithIM = false
        emailEditContent = null
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var instance = LoginShareData()

        fun get(): LoginShareData {
            return instance
        }
    }
}
