/*
 * Checks that DataManager keeps the user info and the remembered email login where a new
 * DataManager on the same application reads them back, and that the clear calls remove them. Every
 * read goes through a fresh instance, so nothing held in one object can pass the checks.
 */
package com.netease.yunxin.kit.login

import com.netease.yunxin.kit.login.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DataManagerTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun userInfoAndRememberedAccountOutliveTheProcessUntilCleared() {
        DataManager(app).apply {
            updateUserInfo(UserInfo(user = "nobody")) // no accountId: not a login, not saved
            saveAccountAndPassword("ann@mail.example", "password1")
        }
        // Only the account and password were saved; the UserInfo without accountId left no stored
        // user.
        assertNull(DataManager(app).getUserInfo())

        DataManager(app).updateUserInfo(UserInfo(accountId = "7", accessToken = "t"))
        val reread = DataManager(app)
        assertEquals(listOf("7", "t"), listOf(reread.getUserInfo()?.accountId, reread.getUserInfo()?.accessToken))
        assertEquals(listOf("ann@mail.example", "password1"), listOf(reread.getEmailAccount(), reread.getEmailPassword()))

        reread.clearUserInfo()
        reread.clearAccountAndPassword()
        val cleared = DataManager(app)
        assertEquals(listOf(null, null, null), listOf(cleared.getUserInfo(), cleared.getEmailAccount(), cleared.getEmailPassword()))
    }
}
