/*
 * Checks the older SearchRepo. A single friend query reports, per friend, whether the alias, name
 * or account matched, and a hit carries where the match starts. searchTeam and searchGroup return
 * advanced and normal teams separately. a is registered last, so queries run as a over its three
 * friends.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.team.model.CreateTeamResult
import com.netease.yunxin.kit.chatkit.model.FriendSearchInfo
import com.netease.yunxin.kit.chatkit.model.HitType
import com.netease.yunxin.kit.chatkit.model.TeamSearchInfo
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.call
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.register
import com.netease.yunxin.kit.teamkit.repo.TeamRepo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.im.ImStore

@RunWith(RobolectricTestRunner::class)
class SearchRepoTest {
    @Test
    fun friendsByAliasNameOrAccountAndTeamsByKind() {
        val b = register("zed")
        val c = register("carl")
        val d = register("dora")
        val a = register("a")
        ImStore.get().ensureUser(b, "Bob")
        ImStore.get().ensureUser(c, "Zelda")
        listOf(b, c, d).forEach { ImStore.get().addFriend(a, it) }
        ImStore.get().setAlias(a, d, "zeta")
        ImStore.get().setAlias(a, b, "Bee")

        // For "ze", d matches by its alias "zeta" and c by its name "Zelda". b has alias "Bee" and
        // name "Bob", so it can only match through its account made from the prefix "zed".
        val friends = call<List<FriendSearchInfo>?> { SearchRepo.searchFriend("ze", it) }.value!!
            .associate { it.friendInfo.account to it.hitType }
        // the alias is tried first, then the name, then the account
        assertEquals(mapOf(d to HitType.Alias, c to HitType.UserName, b to HitType.Account), friends)
        val hit = call<List<FriendSearchInfo>?> { SearchRepo.searchFriend("ETA", it) }.value!!.single()
        // "ETA" is expected to match "zeta" ignoring case, starting at index 1.
        assertEquals(1, hit.hitInfo?.start)

        call<CreateTeamResult> { TeamRepo.createNormalTeam("Zoo group", null, listOf(b), null, it) }
        call<CreateTeamResult> { TeamRepo.createAdvanceTeam("Zoo team", null, listOf(c), null, null, it) }
        // searchTeam is expected to return only the advanced team and searchGroup only the normal
        // one.
        val advanced = call<List<TeamSearchInfo>> { SearchRepo.searchTeam("zoo", it) }.value!!
        val normal = call<List<TeamSearchInfo>> { SearchRepo.searchGroup("zoo", it) }.value!!
        assertEquals(listOf("Zoo team"), advanced.map { it.team.name })
        assertEquals(listOf("Zoo group"), normal.map { it.team.name })
    }
}
