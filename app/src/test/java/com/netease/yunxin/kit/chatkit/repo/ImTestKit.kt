package com.netease.yunxin.kit.chatkit.repo

import android.os.Looper
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.yunxin.kit.chatkit.Im
import com.netease.yunxin.kit.corekit.im.provider.FetchCallback
import com.netease.yunxin.kit.login.LoginService
import com.netease.yunxin.kit.login.model.LoginCallback
import com.netease.yunxin.kit.login.model.UserInfo
import com.netease.yunxin.kit.login.network.ResponseCallback
import kotlin.random.Random
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import stubs.accounts.Accounts
import stubs.usercenter.UserCenterServer

/** Accounts and waiting for the IM layer's asynchronous answers in tests. */
object ImTestKit {
    /** A new IM account with its token from the account rule, logged in once (its user exists). */
    fun register(prefix: String): String {
        val account = Im.account(prefix)
        login(account)
        return account
    }

    /**
     * Registers a phone user with the user-center stand-in and logs it into IM through the login
     * kit, as a user would; returns its IM account.
     */
    fun registerByPhone(center: UserCenterServer): String {
        val registered = loginByPhone(center, "139" + (10000000 + Random.nextInt(89999999)))
        var user: UserInfo? = null
        LoginService.get().loginIM(registered, object : LoginCallback<UserInfo> {
            override fun onSuccess(data: UserInfo?) {
                user = data
            }

            override fun onError(errorCode: Int, errorMsg: String) {}
        })
        idleUntil { user != null }
        return registered.imAccid!!
    }

    /** Registers or logs in mobile with the user-center stand-in through the login kit, as its login page does. */
    fun loginByPhone(center: UserCenterServer, mobile: String): UserInfo {
        var sent = false
        LoginService.get().sendLoginSmsCode(object : ResponseCallback<Boolean> {
            override fun success(data: Boolean) {
                sent = true
            }

            override fun error(errorCode: Int, errorMsg: String) {}
        }, mobile)
        idleUntil { sent }
        var user: UserInfo? = null
        val loggedIn = object : LoginCallback<UserInfo> {
            override fun onSuccess(data: UserInfo?) {
                user = data
            }

            override fun onError(errorCode: Int, errorMsg: String) {}
        }
        LoginService.get().loginRegisterByCode(mobile, center.lastCode(mobile)!!, loggedIn)
        idleUntil { user != null }
        return user!!
    }

    /** Logs the IM client in as account through the SDK's AuthService, as the login kit does. */
    fun login(account: String, token: String = Accounts.imToken(account)): Int {
        var code = 0
        NIMClient.getService(AuthService::class.java).login(LoginInfo(account, token))
            .setCallback(object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo?) {
                    code = 200
                }

                override fun onFailed(failCode: Int) {
                    code = failCode
                }

                override fun onException(exception: Throwable?) {
                    code = -1
                }
            })
        idleUntil { code != 0 }
        idle()
        return code
    }

    /** Runs the main looper until cond holds (5 s at most). */
    fun idleUntil(cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(5)
        }
        fail("timed out")
    }

    /** Lets pending background work and main-thread events run. */
    fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /** Calls a repo function with a callback and waits for its answer: the value, or failure code. */
    fun <T> call(block: (FetchCallback<T>) -> Unit): Answer<T> {
        var answer: Answer<T>? = null
        block(object : FetchCallback<T> {
            override fun onSuccess(param: T?) {
                answer = Answer(param, 200)
            }

            override fun onFailed(code: Int) {
                answer = Answer(null, code)
            }

            override fun onException(exception: Throwable?) {
                answer = Answer(null, -1)
            }
        })
        idleUntil { answer != null }
        return answer!!
    }

    class Answer<T>(val value: T?, val code: Int)
}
