/*
 * Exercises the email side of login under Robolectric. It covers registering with an emailed code,
 * logging in with remembered credentials, resetting the password, field validation messages, the
 * agreement line's text and layout, and countdown timers after their pages close. Codes are read
 * back from the UserCenterServer set up once for the class, and each test starts from a reset
 * LoginShareData. Screens supplies typing, clicking, reading text and waiting on conditions, and
 * Screens.next gives the activity the previous page started.
 */
package com.netease.yunxin.kit.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.view.ViewGroup
import com.netease.yunxin.kit.app.StandIns
import com.netease.yunxin.kit.app.StartScreen
import com.netease.yunxin.kit.login.Screens.click
import com.netease.yunxin.kit.login.Screens.text
import com.netease.yunxin.kit.login.Screens.type
import com.netease.yunxin.kit.login.Screens.waitUntil
import com.netease.yunxin.kit.login.model.LoginCallback
import com.netease.yunxin.kit.login.utils.LoginShareData
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.usercenter.UserCenterServer

@RunWith(RobolectricTestRunner::class)
class EmailTest {
    companion object {
        /**
         * Because it is lateinit, reading it before servers() has run throws.
         */
        lateinit var center: UserCenterServer

        @BeforeClass
        @JvmStatic
        fun servers() {
            center = StandIns.userCenter()
        }
    }

    @Before
    fun clean() = LoginShareData.get().reset()

    /** The login page, turned to its email tab. */
    private fun emailLoginPage(): Activity {
        val entrance = StartScreen.launch()
        AuthorManager.launchLogin(entrance)
        val login = Screens.next(entrance).get()
        (login.findViewById<ViewGroup>(R.id.login_tab_layout)).getChildAt(1).performClick()
        assertTrue(login.findViewById<View>(R.id.email_login_btn).isShown)
        return login
    }

    /**
     * Clicks the get-code view and waits for the timer view to show, which marks the request as
     * handled. It then returns the last code the server recorded for the email, and !! fails the
     * test if none was sent.
     */
    private fun requestEmailCode(page: Activity, getCode: Int, timer: Int, email: String): String {
        page.click(getCode)
        waitUntil("code sent") { page.findViewById<View>(timer).isShown }
        return center.lastCode(email)!!
    }

    private fun logInByEmail(login: Activity, email: String, password: String) {
        login.type(R.id.email_login_email_et, email)
        login.type(R.id.email_login_edit_sms_code_et, password)
        // Ticking remember is what lets a later email login page come up prefilled, as the test
        // below checks.
        login.findViewById<CheckBox>(R.id.email_login_remember_checkbox).isChecked = true
        login.click(R.id.email_login_btn)
        // The page finishing marks a completed login, and the check after it ties the logged-in
        // user to the email.
        waitUntil("logged in") { login.isFinishing }
        assertEquals(email, AuthorManager.getUserInfo()?.user)
    }

    /**
     * Logs out with a callback that ignores both outcomes, so a failed logout shows up only
     * through later checks.
     */
    private fun logout() = AuthorManager.logout(object : LoginCallback<Void> {
        override fun onSuccess(data: Void?) {}
        override fun onError(errorCode: Int, errorMsg: String) {}
    })

    @Test
    fun registerLogInForgetResetAndLogInWithTheNewPassword() {
        val email = "ann@mail.example"
        val login = emailLoginPage()
        login.click(R.id.email_login_register_layout)
        val register = Screens.next(login).get()
        register.type(R.id.email_register_email_et, email)
        val code = requestEmailCode(register, R.id.email_register_get_email_code, R.id.email_register_timer_tv, email)
        register.type(R.id.email_register_edit_sms_code, code)
        // Going by the ids, email_register_edit_sms_code takes the emailed code and
        // email_register_email_code_et takes the new password, confirmed in the next field.
        register.type(R.id.email_register_email_code_et, "password1")
        register.type(R.id.email_register_email_pw_ensure_et, "password1")
        register.findViewById<CheckBox>(R.id.register_checkBox_private).isChecked = true
        register.click(R.id.email_register_btn)
        waitUntil("registered") { register.isFinishing }
        // A finished register page leaves the new account logged in, with the email as its user.
        assertEquals(email, AuthorManager.getUserInfo()?.user)
        logout()

        logInByEmail(emailLoginPage(), email, "password1")
        logout()
        val again = emailLoginPage() // remembered
        // After logout, the remembered email and password come back in the login fields.
        assertEquals(email, again.text(R.id.email_login_email_et))
        assertEquals("password1", again.text(R.id.email_login_edit_sms_code_et))

        again.click(R.id.email_login_forget_pw)
        val forget = Screens.next(again).get()
        forget.type(R.id.email_forget_email_et, email)
        // The forget page's countdown is read from the view with id phone_login_timer_tv.
        val resetCode = requestEmailCode(forget, R.id.email_forget_get_email_code, R.id.phone_login_timer_tv, email)
        forget.type(R.id.email_forget_edit_email_code, resetCode)
        forget.type(R.id.email_forget_password_set_et, "password2")
        forget.type(R.id.email_forget_email_pw_ensure_et, "password2")
        forget.click(R.id.email_forget_ensure_btn)
        waitUntil("reset") { forget.isFinishing }
        val back = Screens.next(forget).get() // the login page again
        // The returned login page is switched to its email tab again before the new password is
        // used.
        back.findViewById<ViewGroup>(R.id.login_tab_layout).getChildAt(1).performClick()
        logInByEmail(back, email, "password2")
    }

    @Test
    fun emptyFieldsAndMismatchedPasswordsGiveTheCodesOwnMessages() {
        val login = emailLoginPage()
        // With both fields empty, the login button reports email_pw_error_tips as a toast rather
        // than in a tips view.
        login.click(R.id.email_login_btn)
        assertEquals(login.getString(R.string.email_pw_error_tips), ShadowToast.getTextOfLatestToast())

        login.click(R.id.email_login_register_layout)
        val register = Screens.next(login).get()
        register.click(R.id.email_register_btn)
        // An empty register form reports verify_code_error in the tips view.
        assertEquals(register.getString(R.string.verify_code_error), register.text(R.id.email_login_verify_code_tips_tv))
        register.type(R.id.email_register_edit_sms_code, "123456")
        register.type(R.id.email_register_email_code_et, "password1")
        register.type(R.id.email_register_email_pw_ensure_et, "password2")
        // The email field is never filled, yet with a code present and two different passwords the
        // tips view shows the mismatch message.
        register.click(R.id.email_register_btn)
        assertEquals(register.getString(R.string.email_pw_not_same_error_tips), register.text(R.id.email_login_verify_code_tips_tv))
        assertTrue(register.findViewById<View>(R.id.email_login_verify_code_tips_tv).isShown)
    }

    @Test
    fun theRegisterPagesAgreementLineKeepsItsSpaces() {
        val login = emailLoginPage()
        login.click(R.id.email_login_register_layout)
        val register = Screens.next(login).get()
        // The whole line is compared as one string, so a lost or doubled space between its parts
        // fails the test.
        assertEquals("I have read and agree to the Privacy Policy and the User Agreement", register.text(R.id.register_private_tv))
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as drawn, so the line wraps as on a phone
    fun theRegisterPagesAgreementLineStaysAboveTheRegisterButton() {
        val login = emailLoginPage()
        login.click(R.id.email_login_register_layout)
        val register = Screens.next(login).get()
        val line = register.findViewById<View>(R.id.register_private_tv)
        // getLocationOnScreen fills x and then y, so index 1 is the top edge.
        val top = { v: View -> IntArray(2).also { v.getLocationOnScreen(it) }[1] }
        assertTrue(top(line) + line.height <= top(register.findViewById(R.id.email_register_btn)))
    }

    @Test
    fun aCodeCountdownStopsWhenItsPageCloses() {
        val email = "bea@mail.example"
        val login = emailLoginPage()
        login.click(R.id.email_login_register_layout)
        // Controllers rather than activities are kept, so that both pages can later be driven
        // through pause, stop and destroy.
        val register = Screens.next(login)
        register.get().type(R.id.email_register_email_et, email)
        val code = requestEmailCode(register.get(), R.id.email_register_get_email_code, R.id.email_register_timer_tv, email)
        register.get().type(R.id.email_register_edit_sms_code, code)
        register.get().type(R.id.email_register_email_code_et, "password1")
        register.get().type(R.id.email_register_email_pw_ensure_et, "password1")
        register.get().findViewById<CheckBox>(R.id.register_checkBox_private).isChecked = true
        register.get().click(R.id.email_register_btn)
        waitUntil("registered") { register.get().isFinishing }
        // After logout, the login page opened at the start of this test leads to the forget page.
        logout()
        login.click(R.id.email_login_forget_pw)
        val forget = Screens.next(login)
        forget.get().type(R.id.email_forget_email_et, email)
        requestEmailCode(forget.get(), R.id.email_forget_get_email_code, R.id.phone_login_timer_tv, email)
        val timers = listOf(
            register.get().findViewById<TextView>(R.id.email_register_timer_tv),
            forget.get().findViewById<TextView>(R.id.phone_login_timer_tv)
        )
        // Timer texts are captured right after the second code request, once both countdowns have
        // started.
        val shown = timers.map { it.text.toString() }
        register.pause().stop().destroy()
        forget.pause().stop().destroy()
        // Three seconds of main-looper time would advance a running countdown, so equal texts show
        // that neither page changed its timer after being destroyed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(shown, timers.map { it.text.toString() })
    }
}
