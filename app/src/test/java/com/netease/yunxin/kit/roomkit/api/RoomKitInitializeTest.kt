package com.netease.yunxin.kit.roomkit.api

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RoomKitInitializeTest {
    @Test
    fun initializeCompletesOnTheImStandIn() {
        var answer: Int? = null
        NERoomKit.getInstance().initialize(
            RuntimeEnvironment.getApplication(),
            NERoomKitOptions(appKey = "roomkit-test-app", serverUrl = "http://127.0.0.1:9/"),
        ) { code, _, _ -> answer = code }
        val end = System.currentTimeMillis() + 5000
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals(0, answer)
        assertTrue(NERoomKit.getInstance().isInitialized)
    }
}
