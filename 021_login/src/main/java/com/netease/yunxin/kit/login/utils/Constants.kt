/*
 * Shared string and number constants for the login module: page action strings, the login and
 * logout broadcast actions, data keys and the verify-code countdown.
 */
package com.netease.yunxin.kit.login.utils

internal object Constants {
    const val URL_PRIVACY = "https://terms.example/clauses?serviceType=3"
    const val URL_USER_POLICE = "https://terms.example/clauses"
    const val DATA_KEY_IS_FIRST_REGISTER = "isFirstRegister"
    const val BROADCAST_LOGIN_ACTION = "netease.yunxin.login"
    const val BROADCAST_LOGOUT_ACTION = "netease.yunxin.logout"

    /**
     * 登录页面action
     */
    const val ENTRANCE_PAGE_ACTION = "https://netease.yunxin.login.home"
    const val LOGIN_PAGE_ACTION = "https://netease.yunxin.login"
    const val LOGIN_PAGE_INNER_ACTION = "https://netease.yunxin.login.page"
    const val FORGET_PAGE_ACTION = "https://netease.yunxin.login.email.forget"
    const val EMAIL_REGISTER_PAGE_ACTION = "https://netease.yunxin.login.email.register"
    const val BROWSER_PAGE_ACTION = "https://netease.yunxin.browser"

    // 验证码倒计时
    const val VERIFY_CODE_TIME = 60
    /**
     * These are keys, so the code that writes a value and the code that reads it must use the same
     * constant.
     */
    const val KEY_SUCCESS_URL = "success_url"
    const val KEY_LOGIN_WITH_IM = "login_im"
    const val KEY_LOGIN_EMAIL_ACCOUNT = "email"

    // 业务返回成功
    const val RESULT_SUCCESS = 1
}
