/*
 * Checks how AuthorManager.launchLogin reports to a LoginResultCallback. A phone login brings one
 * success and leaves closing the page to the caller's FinishAction. Leaving the page without
 * logging in brings one cancel. Results counts each kind of call, so the tests can check that
 * destroying the page afterward adds nothing.
 */
package com.netease.yunxin.kit.login

import android.app.AlertDialog
import com.netease.yunxin.kit.app.StandIns
import com.netease.yunxin.kit.app.StartScreen
import com.netease.yunxin.kit.login.Screens.click
import com.netease.yunxin.kit.login.Screens.requestPhoneCode
import com.netease.yunxin.kit.login.Screens.type
import com.netease.yunxin.kit.login.Screens.waitUntil
import com.netease.yunxin.kit.login.model.LoginResultCallback
import com.netease.yunxin.kit.login.model.UserInfo
import com.netease.yunxin.kit.login.utils.LoginShareData
import com.netease.yunxin.kit.login.utils.action.FinishAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.usercenter.UserCenterServer

@RunWith(RobolectricTestRunner::class)
class LaunchLoginTest {
    companion object {
        lateinit var center: UserCenterServer

        @BeforeClass
        @JvmStatic
        fun servers() {
            center = StandIns.userCenter()
        }
    }

    /** Counts what reaches the callback. */
    private class Results : LoginResultCallback() {
        val successes = mutableListOf<UserInfo?>()
        var cancels = 0
        var errors = 0
        var finish: FinishAction? = null

        override fun onSuccess(userInfo: UserInfo?, finishAction: FinishAction) {
            successes.add(userInfo)
            // Keeps the FinishAction so that the test can close the login page itself.
            finish = finishAction
        }

        override fun onError(errorCode: Int, errorMsg: String) {
            errors++
        }

        override fun onCancel() {
            cancels++
        }
    }

    @Before
    fun clean() = LoginShareData.get().reset()

    @Test
    fun theLoginResultReachesTheCallbackOnce() {
        val results = Results()
        val entrance = StartScreen.launch()
        AuthorManager.launchLogin(entrance, results)
        val controller = Screens.next(entrance)
        val login = controller.get()
        // requestPhoneCode asks for a code for this number and returns the one the server holds,
        // which is typed straight into the code field.
        login.type(R.id.phone_login_edit_sms_code_et, requestPhoneCode(login, center, "13900000001"))
        login.click(R.id.phone_login_btn_register_login)
        // Accepting the dialog that follows the login click lets the login go through.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("result") { results.successes.isNotEmpty() }

        assertEquals("13900000001", results.successes.single()?.user)
        assertEquals(1, ShadowToast.shownToastCount()) // "code sent", and no error after the result
        assertFalse(login.isFinishing) // the caller closes the page
        // Calling the kept FinishAction is what finishes the login page.
        results.finish!!.finish()
        assertTrue(login.isFinishing)
        controller.pause().stop().destroy()
        // Destroying the page after a success adds no cancel and no error.
        assertEquals(listOf(1, 0, 0), listOf(results.successes.size, results.errors, results.cancels))
    }

    @Test
    fun leavingTheLoginPageCancelsOnce() {
        val results = Results()
        val entrance = StartScreen.launch()
        AuthorManager.launchLogin(entrance, results)
        val controller = Screens.next(entrance)
        // Finishing the page before any login counts as leaving it, and destroying it must then
        // count exactly one cancel and nothing else.
        controller.get().finish()
        controller.pause().stop().destroy()
        assertEquals(listOf(0, 0, 1), listOf(results.successes.size, results.errors, results.cancels))
    }
}
