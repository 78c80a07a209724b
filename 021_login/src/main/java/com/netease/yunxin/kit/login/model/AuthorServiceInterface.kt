/*
 * Contract for the login service, built around an AuthorConfig passed to initAuthor and producing
 * UserInfo results. Outcomes come back in several ways: LoginCallback for update, auto-login and
 * logout, LoginResultCallback or onActivityResult for launched login screens, and LoginObserver
 * for LoginEvent notifications. isLogin and getUserInfo let callers query the current state.
 */
package com.netease.yunxin.kit.login.model

import android.app.Activity
import android.content.Context

/**
 * 授权服务对应的管理类
 */
interface AuthorServiceInterface {

    /**
     * 初始化
     */
    fun initAuthor(context: Context, config: AuthorConfig)

    /**
     * 获取登录之后的用户对象信息
     */
    fun getUserInfo(): UserInfo?

    /**
     * 启动登录页面
     */
    fun launchEntrance(act:Activity)

    /**
     * 启动登录
     */
    fun launchLogin(act:Activity)

    /**
     * 启动登录，结果通过 onActivityResult 返回
     */
    fun launchLoginForResult(act: Activity, requestCode: Int)


    /**
     * 启动登录
     */
    fun launchLogin(act: Activity, callback: LoginResultCallback)

    /**
     * Overload of launchLogin that also takes a successUrl string.
     */
    fun launchLogin(act:Activity, successUrl:String)

    /**
     * Same as the successUrl overload, plus needLoginIM, the flag autoLogin also takes, saying
     * whether IM login is needed.
     */
    fun launchLogin(act: Activity, successUrl: String, needLoginIM: Boolean)

    /**
     * 判断用户是否已经登录
     */
    fun isLogin():Boolean


    /**
     * 更新用户信息
     */
    fun updateUserInfo(userInfo: UserInfo, callback: LoginCallback<UserInfo>)


    /**
     * sdk 内部自动登录逻辑
     */
    fun autoLogin(callback: LoginCallback<UserInfo>)


    /**
     * sdk 内部自动登录逻辑
     * @param needLoginIM IM是否需要登录
     */
    fun autoLogin(needLoginIM: Boolean, callback: LoginCallback<UserInfo>)

    /**
     * 登出逻辑
     */
    fun logout(callback: LoginCallback<Void>)


    /**
     * 登出逻辑 结合弹窗提示
     */
    fun logoutWitDialog(act: Activity, callback: LoginCallback<Void>)


    /**
     * 注册登录事件
     */
    fun registerLoginObserver(loginObserver: LoginObserver<LoginEvent>)


    /**
     * 注销登录事件
     */
    fun unregisterLoginObserver(loginObserver: LoginObserver<LoginEvent>)


}
