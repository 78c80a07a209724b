/*
 * Exercises the team kit's routed actions and its name helper under Robolectric. create navigates
 * an XKitRouter path with a parameter map, waits for the asynchronous callback, asserts success
 * and unwraps the CreateTeamResult. The main test creates a normal and an advanced team from
 * registered accounts. It then reads the normal team's members back through ChatMessageRepo, mutes
 * the team through ConversationRepo and checks the muted state through TeamProvider.
 */
package com.netease.yunxin.kit.teamkit

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import com.netease.yunxin.kit.chatkit.model.UserInfoWithTeam
import com.netease.yunxin.kit.chatkit.repo.ChatMessageRepo
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.call
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.idleUntil
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.register
import com.netease.yunxin.kit.corekit.XKitServiceManager
import com.netease.yunxin.kit.corekit.im.provider.TeamProvider
import com.netease.yunxin.kit.corekit.model.ResultInfo
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.netease.yunxin.kit.teamkit.utils.TeamUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TeamServiceTest {
    private fun create(path: String, params: MutableMap<String, Any>): CreateTeamResult {
        var result: ResultInfo<Any>? = null
        // navigate returns false when no route matches the path, and the callback may run later,
        // hence the idle loop until result is set.
        assertTrue(XKitRouter.navigate(RuntimeEnvironment.getApplication(), path, params) { result = it })
        idleUntil { result != null }
        assertTrue(result!!.success)
        return result!!.value as CreateTeamResult
    }

    @Test
    fun teamsCreatedThroughTheStartedServicesRoutes() {
        // the Application started the kits named in the manifest
        assertEquals("TeamKit", XKitServiceManager.getService("TeamKit")?.serviceName)
        val b = register("b")
        val c = register("c")
        register("a")
        val normal = create(
            "imkit://team/createNormalTeam.action",
            mutableMapOf("selected_friends" to mutableListOf(b, c), "contact_select_friends_name" to mutableListOf("Bob", "Carl"))
        ).team
        // A normal team takes its name from contact_select_friends_name joined with "、"; the
        // advanced team below takes team_teamName as given.
        assertEquals("Bob、Carl", normal.name)
        assertEquals(TeamTypeEnum.Normal, normal.type)
        val advanced = create(
            "imkit://team/createAdvancedTeam.action",
            mutableMapOf("selected_friends" to mutableListOf(b), "team_teamName" to "Crew")
        ).team
        assertEquals("Crew", advanced.name)
        assertEquals(TeamTypeEnum.Advanced, advanced.type)
        assertTrue(advanced.icon.startsWith("https://"))

        // members with their profiles
        val members = call<List<UserInfoWithTeam>> { ChatMessageRepo.queryTeamMemberList(normal.id, it) }.value!!
        assertEquals(3, members.size)
        // The profile accounts, less the first member's team account, must be exactly b and c.
        assertEquals(setOf(b, c), members.mapNotNull { it.userInfo?.account }.toSet() - members.first().teamInfo.account)

        // team mute
        call<Void?> { ConversationRepo.setNotify(normal.id, SessionTypeEnum.Team, false, it) }
        assertEquals(TeamMessageNotifyTypeEnum.Mute, TeamProvider.getTeamById(normal.id)?.messageNotifyType)
        // A path with no registered route makes navigate return false.
        assertFalse(XKitRouter.navigate(RuntimeEnvironment.getApplication(), "imkit://team/none.action"))
    }

    @Test
    fun teamNameFromMemberNames() {
        assertEquals("Discussion group", TeamUtils.generateNameFromAccIdList(null, "Discussion group"))
        // A null list, or one holding only a blank name, falls back to the given default.
        assertEquals("Discussion group", TeamUtils.generateNameFromAccIdList(listOf(" "), "Discussion group"))
        assertEquals("A、B、C", TeamUtils.generateNameFromAccIdList(listOf("A", "B", "C"), "x"))
        // Past three names, the first three are kept and "…" is appended: four names give
        // "A、B、C…".
        assertEquals("A、B、C…", TeamUtils.generateNameFromAccIdList(listOf("A", "B", "C", "D"), "x"))
    }
}
