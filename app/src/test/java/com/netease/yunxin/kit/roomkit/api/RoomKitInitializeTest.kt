/*
 * Checks under Robolectric that initializing the room kit with a test app key and a local server
 * URL reports code 0 through its callback and leaves the kit marked initialized.
 */
package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.chatkit.repo.ImTestKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RoomKitInitializeTest {
    @Test
    fun initializeCompletesOnTheImStandIn() {
        var answer: Int? = null
        NERoomKit.getInstance().initialize(
            RuntimeEnvironment.getApplication(),
            NERoomKitOptions(appKey = "roomkit-test-app", serverUrl = "http://127.0.0.1:9/"),
        ) { code, _, _ -> answer = code }
        // The callback can arrive later, so the test waits until it has stored a code; asserting
        // earlier would compare against null.
        ImTestKit.idleUntil { answer != null }
        assertEquals(0, answer)
        assertTrue(NERoomKit.getInstance().isInitialized)
    }
}
