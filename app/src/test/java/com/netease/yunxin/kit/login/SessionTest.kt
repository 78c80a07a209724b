/*
 * Checks AuthorManager's session calls for a user already logged in by phone through ImTestKit
 * against the user-center server. It covers automatic login from the saved token, logout through
 * the confirmation dialog, whether automatic login also logs into IM, and updating the user info.
 * Calls that answer through a LoginCallback are turned into plain values by await, which passes an
 * Outcome to the call and idles the main looper until that Outcome holds an answer.
 */
package com.netease.yunxin.kit.login

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceImpl
import com.netease.yunxin.kit.app.StandIns
import com.netease.yunxin.kit.app.StartScreen
import com.netease.yunxin.kit.chatkit.repo.ImTestKit
import com.netease.yunxin.kit.login.Screens.waitUntil
import com.netease.yunxin.kit.login.model.AuthorConfig
import com.netease.yunxin.kit.login.model.LoginCallback
import com.netease.yunxin.kit.login.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog
import stubs.usercenter.UserCenterServer

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    companion object {
        lateinit var center: UserCenterServer

        @BeforeClass
        @JvmStatic
        fun servers() {
            center = StandIns.userCenter()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /** What a LoginCallback got: "ok" or the error code. */
    private class Outcome<T> : LoginCallback<T> {
        // Stays null until a callback fires: "ok" on success, otherwise the Int error code; await
        // waits on it leaving null, so a callback that never fires times the wait out.
        var result: Any? = null

        override fun onSuccess(data: T?) {
            result = "ok"
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            result = errorCode
        }
    }

    private fun loginByPhone(mobile: String) = ImTestKit.loginByPhone(center, mobile)

    /**
     * The type parameter only fixes which LoginCallback type the wrapped call expects; the answer
     * comes back as Any?.
     */
    private fun <T> await(call: (Outcome<T>) -> Unit): Any? {
        val outcome = Outcome<T>()
        call(outcome)
        waitUntil("answer") { outcome.result != null }
        return outcome.result
    }

    @Test
    fun autoLoginWithTheSavedTokenThenLogoutThroughTheDialog() {
        val user = loginByPhone("13700000001")
        // Passing true asks autoLogin to log into IM as well, and the IM SDK then reports the
        // user's imAccid as its account.
        assertEquals("ok", await<UserInfo> { AuthorManager.autoLogin(true, it) })
        assertEquals(user.imAccid, (NIMClient.getService(AuthService::class.java) as AuthServiceImpl).account)

        var logouts = 0
        // The receiver is registered before the dialog is confirmed, so the one logout broadcast
        // that follows is counted.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                logouts++
            }
        }, IntentFilter("netease.yunxin.logout"))
        val outcome = Outcome<Void>()
        AuthorManager.logoutWitDialog(StartScreen.launch(), outcome)
        // Confirms the dialog that logoutWitDialog opened over the start screen; the logout runs
        // only after this click.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("logout broadcast") { logouts == 1 }

        assertEquals("ok", outcome.result)
        assertFalse(AuthorManager.isLogin())
        assertNull(app.getSharedPreferences("netease_yunxin_login_info", 0).getString("userInfo", null))
        // With the saved user info cleared, autoLogin finds nothing to use and answers error code
        // -1.
        assertEquals(-1, await<UserInfo> { AuthorManager.autoLogin(true, it) }) // nothing saved
    }

    @Test
    fun autoLoginLogsIntoImOnlyWhenAsked() {
        val user = loginByPhone("13700000002")
        // Saves the user with an IM token other than the issued one, then calls initAuthor again
        // with the server's URL before the two automatic logins.
        user.imToken = "not-the-issued-token"
        DataManager(app).updateUserInfo(user)
        AuthorManager.initAuthor(app, AuthorConfig("kit-app", 1, 1).apply { serverUrl = center.url() })

        // Without IM, autoLogin succeeds despite the wrong IM token; with IM, the IM SDK refuses
        // it and autoLogin passes on CODE_WRONG_TOKEN as its error code.
        assertEquals("ok", await<UserInfo> { AuthorManager.autoLogin(false, it) })
        assertEquals(AuthServiceImpl.CODE_WRONG_TOKEN, await<UserInfo> { AuthorManager.autoLogin(true, it) })
    }

    @Test
    fun updateUserInfoSavesTheGivenInfoAndAnswers() {
        // The nickname is set on an object rebuilt from the logged-in user's JSON, and that object
        // is handed to updateUserInfo.
        val user = UserInfo.fromJson(loginByPhone("13700000003").toJson()).apply { nickname = "Ann" }
        assertEquals("ok", await<UserInfo> { AuthorManager.updateUserInfo(user, it) })
        // The new nickname must show both in memory through AuthorManager and in what a new
        // DataManager reads back from storage.
        assertEquals("Ann", AuthorManager.getUserInfo()?.nickname)
        assertEquals("Ann", DataManager(app).getUserInfo()?.nickname) // saved
    }
}
