/*
 * Checks SettingRepo's local switches (read status, handset, ring, vibrate), the P2P mute flag,
 * and the recent-forward list. That list is stored in PreferenceUtils under
 * SettingRepo.recentForward followed by the account. Changes take effect asynchronously, so each
 * step waits with Im.until before asserting. Saving puts new entries ahead of older ones and keeps
 * at most five. Reading leaves out entries that don't resolve to a friend, after which the stored
 * list shrinks too.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.yunxin.kit.chatkit.Im
import com.netease.yunxin.kit.chatkit.cache.FriendUserCache
import com.netease.yunxin.kit.chatkit.model.RecentForward
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend
import com.netease.yunxin.kit.corekit.coexist.im2.provider.ConfigProvider
import com.netease.yunxin.kit.corekit.coexist.im2.utils.PreferenceUtils
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.im.ImStore

@RunWith(RobolectricTestRunner::class)
class SettingRepoTest {
    private val me = Im.account("me")

    @Test
    fun readStatusHandsetRingVibrateAndP2PMuteAreKept() {
        val friend = Im.account("f")
        Im.login(friend)
        ImStore.get().addFriend(me, friend)
        Im.login(me)
        SettingRepo.setShowReadStatus(false)
        SettingRepo.setHandsetMode(true)
        SettingRepo.setRingMode(false)
        // The ring change is awaited in ConfigProvider's status config before vibrate is set.
        Im.until { ConfigProvider.getStatusConfig()?.ring == false }
        SettingRepo.setVibrateMode(false)
        Im.until { !SettingRepo.getShowReadStatus() && SettingRepo.getHandsetMode() && !SettingRepo.getRingMode() && !SettingRepo.getVibrateMode() }
        Im.until { ConfigProvider.getStatusConfig()?.let { !it.ring && !it.vibrate } == true }
        // The callback form of getRingMode is expected to agree with the stored value.
        assertFalse(Im.await<Boolean> { SettingRepo.getRingMode(it) }!!)

        Im.await<Void> { SettingRepo.setP2PMessageMuteMode(friend, true, it) }
        // The mute is set by account but read back by the P2P conversation id built from that
        // account.
        val conversation = V2NIMConversationIdUtil.conversationId(friend, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P)
        assertTrue(Im.await<Boolean> { SettingRepo.getP2PMessageMuteMode(conversation, it) }!!)
    }

    /**
     * Reads me's saved forward list straight from preferences as session ids, or an empty list
     * when nothing is stored.
     */
    private fun saved(): List<String> = PreferenceUtils.getString(SettingRepo.recentForward + me, null)
        ?.let { RecentForward.fromJsonArray(JSONArray(it)).map { f -> f.sessionId } }.orEmpty()

    private fun forward(account: String, time: Long) =
        RecentForward(account, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P).apply { this.time = time }

    @Test
    fun recentForwardsKeepTheNewestFiveAndDropThoseThatNoLongerResolve() {
        val friends = (1..6).map { Im.account("f$it") }
        friends.forEach { ImStore.get().ensureUser(it, it) }
        friends.forEach { ImStore.get().addFriend(me, it) }
        val stranger = Im.account("gone")
        Im.login(me)
        FriendUserCache.clearCache()
        // Loads the contact list so the friend cache is filled, as getRecentForward later needs to
        // give each entry its friend.
        Im.await<List<UserWithFriend>> { ContactRepo.getContactList(true, it) } // the friend cache, as the contact page loads it

        SettingRepo.saveRecentForward(listOf(forward(friends[0], 1), forward(friends[1], 2)))
        Im.until { saved().size == 2 }
        SettingRepo.saveRecentForward(listOf(forward(friends[2], 3)))
        Im.until { saved().size == 3 }
        // The later save goes in front of the earlier entries.
        assertEquals(listOf(friends[2], friends[1], friends[0]), saved())
        SettingRepo.saveRecentForward(listOf(forward(friends[3], 4), forward(friends[4], 5), forward(stranger, 6)))
        Im.until { saved().first() == friends[3] }
        // The three new entries lead in the order given, the stranger included. The list is cut to
        // five, so friends[0] drops out.
        assertEquals(listOf(friends[3], friends[4], stranger, friends[2], friends[1]), saved())

        val read = Im.await<List<RecentForward>> { SettingRepo.getRecentForward(it) }!!
        // Reading leaves out the stranger, which has no user or friendship, and resolves the
        // friend for the rest.
        assertEquals(listOf(friends[3], friends[4], friends[2], friends[1]), read.map { it.sessionId })
        assertEquals(friends[3], read.first().friend?.account)
        // After the read, the stored list also shrinks to the four entries that resolved.
        Im.until { saved().size == 4 }
    }
}
