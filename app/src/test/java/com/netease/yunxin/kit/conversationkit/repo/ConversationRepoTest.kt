/*
 * Checks which sessions the conversation kit's session list keeps for the logged-in account. The
 * list must hold only sessions filled with team or user info, and must drop the session of a team
 * that account is not in. Accounts, two teams and two messages are set up first. The test then
 * logs in as b and reads the list through the conversation kit's repo. After idle() it reads the
 * list again through the chat kit's repo, to see that the dropped session is gone there as well.
 */
package com.netease.yunxin.kit.conversationkit.repo

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import com.netease.yunxin.kit.chatkit.repo.ChatMessageRepo
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.call
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.idle
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.login
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.register
import com.netease.yunxin.kit.conversationkit.model.ConversationInfo
import com.netease.yunxin.kit.teamkit.repo.TeamRepo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationRepoTest {
    @Test
    fun sessionsWithInfoAndTeamsLeftBehindDropped() {
        val b = register("b")
        val c = register("c")
        val a = register("a")
        // The team is created with b as its only listed member, while the other team lists only c.
        // The value!! fails the test at once if creation reports no result.
        val mine = call<CreateTeamResult> { TeamRepo.createNormalTeam("ours", null, listOf(b), null, it) }.value!!.team
        val other = call<CreateTeamResult> { TeamRepo.createNormalTeam("theirs", null, listOf(c), null, it) }.value!!.team
        call<Void> { ChatMessageRepo.sendTextMessage(b, SessionTypeEnum.P2P, "hi", false, it) }
        call<Void> { ChatMessageRepo.sendTextMessage(mine.id, SessionTypeEnum.Team, "all", false, it) }

        login(b)
        // a local tip in a team B is not in gives B a session of that team
        call<Void> { ChatMessageRepo.sendTeamTipWithoutUnread(other.id, mapOf("tip" to 1), true, it) }
        val list = call<List<ConversationInfo>> { ConversationRepo.getSessionList(10, it) }.value!!
        // The team session comes before the P2P one, which matches the team message having been
        // sent after the P2P message.
        assertEquals(listOf(mine.id, a), list.map { it.contactId })
        assertEquals("ours", list[0].teamInfo?.name)
        assertEquals(a, list[1].userInfo?.account)
        // the dropped session is deleted too
        idle()
        // Fully qualified names reach the chat kit's ConversationRepo and ConversationInfo, which
        // share simple names with the conversation kit's classes imported above.
        val left = call<List<com.netease.yunxin.kit.chatkit.model.ConversationInfo?>?> {
            com.netease.yunxin.kit.chatkit.repo.ConversationRepo.getSessionList(10, it)
        }.value!!
        assertEquals(listOf(mine.id, a), left.map { it?.contactId })
    }
}
