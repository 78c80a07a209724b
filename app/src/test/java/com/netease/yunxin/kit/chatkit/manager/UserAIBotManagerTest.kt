/*
 * Runs the full lifecycle of user AI bots against the in-memory server. Bots are created through
 * AIRepo, then UserAIBotManager's cached list is filled, read, updated and trimmed. Each step that
 * changes a bot on the server is followed by a check that the manager's cache agrees, and
 * asynchronous fetches are awaited with Im.until.
 */
package com.netease.yunxin.kit.chatkit.manager

import com.netease.nimlib.sdk.v2.ai.V2NIMAIService
import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot
import com.netease.nimlib.sdk.v2.ai.params.V2NIMCreateUserAIBotParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMDeleteUserAIBotParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMRefreshUserAIBotTokenParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMUpdateUserAIBotParams
import com.netease.nimlib.sdk.v2.ai.result.V2NIMCreateUserAIBotResult
import com.netease.nimlib.sdk.v2.ai.result.V2NIMRefreshUserAIBotTokenResult
import com.netease.yunxin.kit.chatkit.Im
import com.netease.yunxin.kit.chatkit.repo.AIRepo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserAIBotManagerTest {
    @Test
    fun botsAreCreatedListedOverEveryPageUpdatedRefreshedAndDeletedWithTheCacheInStep() {
        Im.login(Im.account("owner"))
        // Two more bots than one page holds, so the cache only reaches count if fetchAllBots asks
        // for the pages beyond the first.
        val count = V2NIMAIService.PAGE_SIZE + 2
        val created = (1..count).map { n ->
            Im.awaitV2<V2NIMCreateUserAIBotResult> {
                AIRepo.createUserAIBot(V2NIMCreateUserAIBotParams().apply { name = "bot$n" }, it)
            }!!
        }
        // fetchAllBots returns before the pages arrive, hence the wait on the cache size.
        UserAIBotManager.fetchAllBots()
        Im.until { UserAIBotManager.getAllBots().size == count }
        val first = created.first().accid
        assertTrue(UserAIBotManager.isUserAIBot(first))

        Im.awaitV2<Void> { AIRepo.updateUserAIBot(V2NIMUpdateUserAIBotParams().apply { accid = first; name = "renamed" }, it) }
        // After the update, both the bot fetched through the manager and the manager's cached copy
        // carry the new name.
        val fetched = Im.awaitV2<V2NIMUserAIBot> { UserAIBotManager.getUserAIBot(first, it) }!!
        assertEquals("renamed", fetched.name)
        assertEquals("renamed", UserAIBotManager.getBotById(first)?.name)

        val token = Im.awaitV2<V2NIMRefreshUserAIBotTokenResult> {
            AIRepo.refreshUserAIBotToken(V2NIMRefreshUserAIBotTokenParams().apply { accid = first }, it)
        }!!.token
        // The refreshed token differs from the one given at creation, and the server returns it on
        // the next read.
        assertNotEquals(created.first().token, token)
        assertEquals(token, Im.awaitV2<V2NIMUserAIBot> { AIRepo.getUserAIBot(V2NIMGetUserAIBotParams().apply { accid = first }, it) }!!.token)

        Im.awaitV2<Void> { AIRepo.deleteUserAIBot(V2NIMDeleteUserAIBotParams().apply { accid = first }, it) }
        // removeUserAIBot drops the bot from the cache at once, so isUserAIBot is false right
        // away; updateAllBots then fetches the list again, one shorter than before.
        UserAIBotManager.removeUserAIBot(first)
        assertFalse(UserAIBotManager.isUserAIBot(first))
        UserAIBotManager.updateAllBots()
        Im.until { UserAIBotManager.getAllBots().size == count - 1 }
    }
}
