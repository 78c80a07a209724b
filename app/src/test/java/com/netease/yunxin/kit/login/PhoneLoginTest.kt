/*
 * Drives the phone login screens under Robolectric against the user-center server that
 * StandIns.userCenter() returns, and checks what a login leaves behind. It looks at the login
 * events sent to a registered LoginObserver, the local broadcasts on "netease.yunxin.login", the
 * user info saved in shared preferences, the IM account and the activity started afterwards.
 * Before each test the shared login data is reset and the observer and receiver are registered,
 * and after each test both are removed. Each test starts from StartScreen, follows the started
 * intent into the login activity with Screens.next, asks the server for a code and submits it.
 */
package com.netease.yunxin.kit.login

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceImpl
import com.netease.yunxin.kit.app.StandIns
import com.netease.yunxin.kit.app.StartScreen
import com.netease.yunxin.kit.login.Screens.click
import com.netease.yunxin.kit.login.Screens.requestPhoneCode
import com.netease.yunxin.kit.login.Screens.type
import com.netease.yunxin.kit.login.Screens.waitUntil
import com.netease.yunxin.kit.login.model.EventType
import com.netease.yunxin.kit.login.model.LoginEvent
import com.netease.yunxin.kit.login.model.LoginObserver
import com.netease.yunxin.kit.login.utils.LoginShareData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.usercenter.UserCenterServer

@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {
    companion object {
        /**
         * Set once per class in servers(); requestPhoneCode reads the code the server issued for a
         * number from it.
         */
        lateinit var center: UserCenterServer

        @BeforeClass
        @JvmStatic
        fun servers() {
            center = StandIns.userCenter()
        }
    }

    private val events = mutableListOf<LoginEvent>()
    /**
     * Collects the events AuthorManager delivers while this observer is registered; JUnit creates
     * a new test instance per test, so the list starts empty each time.
     */
    private val observer = object : LoginObserver<LoginEvent> {
        override fun onEvent(event: LoginEvent) {
            events.add(event)
        }
    }
    /**
     * Counts local broadcasts on the login action; the wrong-code test expects it to stay 0.
     */
    private var broadcasts = 0
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            broadcasts++
        }
    }
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun listen() {
        // Resets the shared login data before listening, so a user kept from an earlier test does
        // not carry into this one.
        LoginShareData.get().reset()
        AuthorManager.registerLoginObserver(observer)
        LocalBroadcastManager.getInstance(app)
            .registerReceiver(receiver, IntentFilter("netease.yunxin.login"))
    }

    @After
    fun stopListening() {
        // Removing the observer and receiver keeps events of later tests out of this instance's
        // lists.
        AuthorManager.unregisterLoginObserver(observer)
        LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver)
    }

    /**
     * Presses the positive button of the most recent AlertDialog, which is the terms dialog a
     * first registration shows before the login goes ahead.
     */
    private fun agreeToTerms() =
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

    @Test
    fun phoneLoginSavesTheUserLogsIntoImAndOpensTheSuccessUrl() {
        val entrance = StartScreen.launch()
        // The test expects the URL given here to come back as the action of the activity that the
        // login screen starts after success, as the last assertion checks.
        AuthorManager.launchLogin(entrance, "https://app.example/home", true)
        val login = Screens.next(entrance).get()
        // Each test uses its own mobile number, so codes and saved users of different tests do not
        // mix.
        val code = requestPhoneCode(login, center, "13800000001")
        login.type(R.id.phone_login_edit_sms_code_et, code)
        login.click(R.id.phone_login_btn_register_login)
        agreeToTerms() // first registration
        // The login activity finishes itself after success; waitUntil keeps idling the main looper
        // until isFinishing turns true.
        waitUntil("login finished") { login.isFinishing }

        assertEquals(EventType.TYPE_LOGIN, events.first().eventType)
        assertTrue(broadcasts > 0)
        val user = AuthorManager.getUserInfo()!!
        assertEquals("13800000001", user.user)
        // The JSON saved under "userInfo" must include the access token that getUserInfo returns,
        // showing the session was written to storage.
        val saved = app.getSharedPreferences("netease_yunxin_login_info", 0).getString("userInfo", null)
        assertTrue(saved!!.contains(user.accessToken!!))
        // The IM SDK's AuthServiceImpl reports the account it logged in with, which must be the
        // user's imAccid.
        val im = NIMClient.getService(AuthService::class.java) as AuthServiceImpl
        assertEquals(user.imAccid, im.account)
        assertEquals("https://app.example/home", shadowOf(login).nextStartedActivity.action)
    }

    @Test
    fun aWrongCodeShowsTheErrorAndLogsNobodyIn() {
        val entrance = StartScreen.launch()
        entrance.click(R.id.login_home_btn_register_login)
        val login = Screens.next(entrance).get()
        val code = requestPhoneCode(login, center, "13800000002")
        // Types a code that differs from the issued one: if the server issued 123456 the test
        // types 654321, otherwise it types 123456.
        login.type(R.id.phone_login_edit_sms_code_et, if (code == "123456") "654321" else "123456")
        login.click(R.id.phone_login_btn_register_login)
        agreeToTerms()
        // The screen reports the server's rejection as a toast, and waiting for that text is how
        // the test knows the request has been answered.
        waitUntil("error shown") { ShadowToast.getTextOfLatestToast() == "verification code is wrong" }

        assertTrue(events.none { it.eventType == EventType.TYPE_LOGIN })
        // None of the success effects may appear: no broadcast, nothing saved, and the screen
        // stays open for another try.
        assertEquals(0, broadcasts)
        assertNull(app.getSharedPreferences("netease_yunxin_login_info", 0).getString("userInfo", null))
        assertFalse(login.isFinishing)
    }

    @Test
    fun thePrivacyLinkOpensThePageWithItsTitleAndAddress() {
        val entrance = StartScreen.launch()
        entrance.click(R.id.login_home_btn_register_login)
        val login = Screens.next(entrance).get()
        login.type(R.id.phone_login_edit_sms_code_et, requestPhoneCode(login, center, "13800000003"))
        login.click(R.id.phone_login_btn_register_login) // first registration: the terms dialog
        val message = ShadowAlertDialog.getLatestAlertDialog().findViewById<TextView>(android.R.id.message)
        val text = message.text as Spanned
        // Finds the one clickable span at the start of "Policy" in the dialog's message and clicks
        // it as a tap would; single() fails if no span or more than one covers that spot.
        text.getSpans(text.indexOf("Policy"), text.indexOf("Policy"), ClickableSpan::class.java).single().onClick(message)

        // The span's click starts a page from the login activity, and Screens.next starts the
        // activity that intent resolves to.
        val page = Screens.next(login).get()
        // The page's title text must be visible somewhere in its view tree.
        assertTrue(StartScreen.visibleTexts(page.window.decorView).contains("Privacy Policy"))
        val web = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        // Robolectric's shadow WebView records the last URL given to loadUrl, which must be the
        // clauses address with serviceType=3.
        assertEquals("https://terms.example/clauses?serviceType=3", shadowOf(web).lastLoadedUrl)
    }
}
