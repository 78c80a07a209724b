/*
 * Exposes the login module as one singleton whose data and session calls go straight to
 * LoginService.get(), while the launch calls open login screens. Some launch calls start screens
 * through action-string intents. The success-URL overloads target LoginActivity directly and pass
 * their options as intent extras. The callback overload hands off to LoginServiceWithCallback.
 */
package com.netease.yunxin.kit.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.yunxin.kit.login.model.AuthorConfig
import com.netease.yunxin.kit.login.model.AuthorServiceInterface
import com.netease.yunxin.kit.login.model.LoginCallback
import com.netease.yunxin.kit.login.model.LoginEvent
import com.netease.yunxin.kit.login.model.LoginObserver
import com.netease.yunxin.kit.login.model.LoginResultCallback
import com.netease.yunxin.kit.login.model.UserInfo

object AuthorManager : AuthorServiceInterface {
    override fun initAuthor(context: Context, config: AuthorConfig) {
        LoginService.get().init(context, config)
    }

    override fun getUserInfo(): UserInfo? {
        return LoginService.get().getUserInfo()
    }

    override fun launchEntrance(act: Activity) {
        // The string is passed as an intent action, not as a URI, so the screen that opens is
        // whichever activity declares this action in its intent filter.
        act.startActivity(Intent("https://netease.yunxin.login.home"))
    }

    override fun launchLogin(act: Activity) {
        act.startActivity(Intent("https://netease.yunxin.login"))
    }

    override fun launchLoginForResult(act: Activity, requestCode: Int) {
        // The result comes back to act's onActivityResult under requestCode.
        // BaseFragment.finishWithLoginSuccess sets result code 1 on success.
        act.startActivityForResult(Intent("https://netease.yunxin.login"),requestCode)
    }

    override fun launchLogin(act: Activity, callback: LoginResultCallback) {
        LoginServiceWithCallback.launchLoginWithFinishAction(act, callback)
    }

    override fun launchLogin(act: Activity, successUrl: String) {
        // Defaults to not logging into IM.
        launchLogin(act, successUrl, false)
    }

    override fun launchLogin(act: Activity, successUrl: String, needLoginIM: Boolean) {
        // This targets LoginActivity explicitly instead of using an action string, so success_url
        // and login_im reach that activity.
        val intent = Intent(act, LoginActivity::class.java)
        intent.putExtra("success_url", successUrl)
        // The login_im extra is added only when it is true, so a reader that uses a false default
        // sees the same result whether it was passed as false or left out.
        if (needLoginIM) {
            intent.putExtra("login_im", true)
        }
        act.startActivity(intent)
    }

    override fun updateUserInfo(userInfo: UserInfo, callback: LoginCallback<UserInfo>) {
        LoginService.get().updateUserInfo(userInfo, callback)
    }

    override fun isLogin(): Boolean {
        return LoginService.get().hasLogin()
    }

    override fun logout(callback: LoginCallback<Void>) {
        LoginService.get().logout(callback)
    }

    override fun logoutWitDialog(act: Activity, callback: LoginCallback<Void>) {
        LoginService.get().logoutWitDialog(act, callback)
    }

    override fun autoLogin(callback: LoginCallback<UserInfo>) {
        // Like the success-URL overload, this defaults needLoginIM to false.
        autoLogin(false, callback)
    }

    override fun autoLogin(needLoginIM: Boolean, callback: LoginCallback<UserInfo>) {
        LoginService.get().startAutoLogin(needLoginIM, callback)
    }

    override fun registerLoginObserver(loginObserver: LoginObserver<LoginEvent>) {
        LoginService.get().registerLoginObserver(loginObserver)
    }

    override fun unregisterLoginObserver(loginObserver: LoginObserver<LoginEvent>) {
        LoginService.get().unregisterLoginObserver(loginObserver)
    }
}
