/*
 * Checks the coexist SearchRepo's friend, team and conversation searches against users,
 * friendships, an alias and two teams written into ImStore. Friend search reports which field
 * matched. Team search is case-insensitive and puts advanced teams in teamList and normal ones in
 * groupList. Conversation search matches by name within the list passed in. FriendUserCache is
 * cleared after seeding and before any search.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.conversation.model.V2NIMBaseConversation
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.yunxin.kit.chatkit.Im
import com.netease.yunxin.kit.chatkit.cache.FriendUserCache
import com.netease.yunxin.kit.chatkit.coexist.model.FriendSearchInfo
import com.netease.yunxin.kit.chatkit.model.ConversationSearchInfo
import com.netease.yunxin.kit.chatkit.model.HitType
import com.netease.yunxin.kit.chatkit.model.TeamSearchResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.im.ImStore

@RunWith(RobolectricTestRunner::class)
class SearchRepoCoexistTest {
    @Test
    fun findsFriendsByAliasNameOrAccountTeamsSplitIntoTeamsAndGroupsAndConversationsByName() {
        val me = Im.account("me")
        val bob = Im.account("bob")
        val carol = Im.account("carol")
        val store = ImStore.get()
        store.ensureUser(bob, "Bobby Tables")
        store.ensureUser(carol, "C")
        store.ensureUser(me, "Me")
        store.addFriend(me, bob)
        store.addFriend(me, carol)
        store.setAlias(me, carol, "Carol")
        Im.login(me)
        store.createTeam(mapOf(TeamFieldEnum.Name to "Tables club"), TeamTypeEnum.Advanced, null, listOf(bob))
        store.createTeam(mapOf(TeamFieldEnum.Name to "tables chat"), TeamTypeEnum.Normal, null, listOf(bob))
        FriendUserCache.clearCache()

        fun friends(text: String) = Im.await<List<FriendSearchInfo>> { SearchRepo.searchFriend(text, it) }!!
            .map { it.friendInfo.account to it.hitType }
        // "tables" matches only bob's name "Bobby Tables"; carol's name "C" and alias "Carol"
        // don't contain it.
        assertEquals(listOf(bob to HitType.UserName), friends("tables"))
        // "caro" hits carol's alias, since her name is just "C".
        assertEquals(listOf(carol to HitType.Alias), friends("caro"))
        // The last eight characters of carol's account match neither alias nor name, so the hit is
        // by account.
        assertEquals(listOf(carol to HitType.Account), friends(carol.takeLast(8)))

        // The uppercase query matches both "Tables club" and "tables chat".
        val teams = Im.await<TeamSearchResult> { SearchRepo.searchTeam("TABLES", it) }!!
        assertEquals(listOf("Tables club"), teams.teamList.map { it.team.name })
        assertEquals(listOf("tables chat"), teams.groupList.map { it.team.name })

        val conversations = listOf(
            V2NIMBaseConversation("1", V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P, "Bobby Tables"),
            V2NIMBaseConversation("2", V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P, null)
        )
        // "bob" matches "Bobby Tables" ignoring case; the conversation with a null name is left
        // out.
        val found = Im.await<List<ConversationSearchInfo>> { SearchRepo.searchConversationByName("bob", conversations, it) }!!
        assertEquals(listOf("1"), found.map { it.conversation.conversationId })
    }
}
