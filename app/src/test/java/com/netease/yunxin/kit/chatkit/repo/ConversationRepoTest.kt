/*
 * Drives ConversationRepo through a P2P chat and a team chat and checks the session list as b sees
 * it. The checks cover ordering, stick-top, team mute, deletion and the unread count.
 * sortSessionList and SortSessionListComparator are also checked directly on hand-built
 * ConversationInfo values, including the single-element case and independence from input order.
 * The acting account is whoever ImTestKit.register or login touched last, so a sends everything
 * and b then reads.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import com.netease.yunxin.kit.chatkit.model.ConversationInfo
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.call
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.login
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.register
import com.netease.yunxin.kit.teamkit.repo.TeamRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationRepoTest {
    /**
     * Asks for the session list with 10 as argument and drops null entries; the !! fails the test
     * if the answer carries no value.
     */
    private fun sessions() =
        call<List<ConversationInfo?>?> { ConversationRepo.getSessionList(10, it) }.value!!.filterNotNull()

    @Test
    fun conversationListAfterAnExchange() {
        val b = register("b")
        val a = register("a")
        call<Void> { ChatMessageRepo.sendTextMessage(b, SessionTypeEnum.P2P, "hi b", false, it) }
        // a creates the team with b as member and messages it after the P2P message, so the team
        // session is the newer one.
        val team = call<CreateTeamResult> { TeamRepo.createNormalTeam("club", null, listOf(b), null, it) }
            .value!!.team
        call<Void> { ChatMessageRepo.sendTextMessage(team.id, SessionTypeEnum.Team, "hi club", false, it) }

        login(b)
        var list = sessions()
        // newest first, with the team's and the user's info
        assertEquals(listOf(team.id, a), list.map { it.contactId })
        assertEquals("club", list[0].teamInfo?.name)
        assertEquals(a, list[1].userInfo?.account)
        // 2 is one unread from a's P2P message plus one from the team message.
        assertEquals(2, ConversationRepo.getMsgUnreadCount())

        // Once a's session is stuck on top, sortSessionList puts it ahead of the newer team
        // session.
        call<StickTopSessionInfo> { ConversationRepo.addStickTop(a, SessionTypeEnum.P2P, "", it) }
        list = ConversationRepo.sortSessionList(sessions())
        assertEquals(listOf(a, team.id), list.map { it.contactId })
        call<Void?> { ConversationRepo.removeStickTop(a, SessionTypeEnum.P2P, "", it) }
        assertFalse(ConversationRepo.isStickTop(a, SessionTypeEnum.P2P))
        // With stick-top removed, the newest session, the team, is first again.
        assertEquals(team.id, ConversationRepo.sortSessionList(sessions())[0].contactId)

        // Turning notify off for a team is expected to show as the Mute notify type and as the
        // session's mute flag.
        call<Void?> { ConversationRepo.setNotify(team.id, SessionTypeEnum.Team, false, it) }
        assertEquals(TeamMessageNotifyTypeEnum.Mute, sessions()[0].teamInfo?.messageNotifyType)
        assertTrue(sessions()[0].mute)

        call<Void?> {
            ConversationRepo.deleteSession(team.id, SessionTypeEnum.Team, DeleteTypeEnum.LOCAL_AND_REMOTE, true, it)
        }
        // Deleting the team session leaves only a's.
        assertEquals(listOf(a), sessions().map { it.contactId })

        ConversationRepo.clearAllUnreadCount()
        // clearAllUnreadCount takes no callback, so idle lets its work run before the count is
        // read.
        ImTestKit.idle()
        assertEquals(0, ConversationRepo.getMsgUnreadCount())
    }

    @Test
    fun sortPutsStickTopFirstThenNewest() {
        fun info(id: String, time: Long, stick: Boolean) =
            ConversationInfo(RecentContact(id, SessionTypeEnum.P2P).also { it.time = time })
                .also { it.stickTop = stick }
        val one = listOf(info("x", 1, false))
        // A one-element list is expected back as the same instance.
        assertSame(one, ConversationRepo.sortSessionList(one))
        val sorted = ConversationRepo.sortSessionList(
            listOf(info("a", 5, true), info("b", 9, false), info("c", 7, true), info("d", 3, false))
        )
        // Stick-top entries come first and each part is newest first: c (7) before a (5), then b
        // (9) before d (3).
        assertEquals(listOf("c", "a", "b", "d"), sorted.map { it.contactId })
        // Sorting the reversed list with the comparator must give the same order, so the result
        // doesn't depend on input order.
        assertEquals(
            sorted.map { it.contactId },
            sorted.reversed().sortedWith(SortSessionListComparator()).map { it.contactId }
        )
    }

    @Test
    fun aTeamMutedWithSetNotifyDoesNotNotify() {
        val b = register("b")
        register("a")
        val team = call<CreateTeamResult> { TeamRepo.createNormalTeam("club", null, listOf(b), null, it) }
            .value!!.team
        // A newly created team notifies; after setNotify false both the direct and the callback
        // form of isNotify report false.
        assertTrue(ConversationRepo.isNotify(team.id, SessionTypeEnum.Team))
        call<Void?> { ConversationRepo.setNotify(team.id, SessionTypeEnum.Team, false, it) }
        assertFalse(ConversationRepo.isNotify(team.id, SessionTypeEnum.Team))
        assertEquals(false, call<Boolean> { ConversationRepo.isNotify(team.id, SessionTypeEnum.Team, it) }.value)
    }
}
