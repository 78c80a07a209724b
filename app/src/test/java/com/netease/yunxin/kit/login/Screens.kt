package com.netease.yunxin.kit.login

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.usercenter.UserCenterServer

/** Test helpers: drive the screens as a user would, and wait for the server's answers. */
object Screens {

    /** Runs the main looper until [done] holds (the stand-in server answers on other threads). */
    fun waitUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for: $what; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
            Thread.sleep(10)
        }
    }

    /** Starts the activity that the manifest gives for the last intent [from] started. */
    fun next(from: Activity): ActivityController<out Activity> {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("nothing started", intent)
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        assertNotNull("no activity for ${intent.action}", info)
        val type = Class.forName(info!!.activityInfo.name).asSubclass(Activity::class.java)
        return Robolectric.buildActivity(type, intent).setup()
    }

    fun Activity.type(id: Int, text: String?) = findViewById<TextView>(id).setText(text)

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Asks for a code on the phone page and waits until the server has issued it. */
    fun requestPhoneCode(login: Activity, center: UserCenterServer, mobile: String): String {
        login.type(R.id.phone_login_edit_phone_et, mobile)
        login.click(R.id.phone_login_get_sms_code)
        waitUntil("code sent") { login.findViewById<View>(R.id.phone_login_timer_tv).isShown }
        return center.lastCode(mobile)!!
    }
}
