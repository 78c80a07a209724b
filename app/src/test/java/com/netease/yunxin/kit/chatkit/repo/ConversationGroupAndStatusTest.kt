/*
 * Exercises ConversationGroupRepo and EventSubscribeRepo through the Im helper, switching the
 * acting account with Im.login so one test plays both sides. The first test gives me unread P2P
 * conversations from b and c and groups them. It then checks group listing, member order and
 * unread counting by group filter as a conversation leaves the group. The second test subscribes
 * me to b's status and publishes a custom status as b. It then checks that the listener,
 * registered before any login, receives it once me is back online.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageCreator
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener
import com.netease.nimlib.sdk.v2.subscription.model.V2NIMUserStatus
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption
import com.netease.nimlib.sdk.v2.subscription.params.V2NIMCustomUserStatusParams
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult
import com.netease.yunxin.kit.chatkit.Im
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConversationGroupAndStatusTest {
    private val me = Im.account("me")
    private val b = Im.account("b")
    private val c = Im.account("c")

    private fun sendTo(target: String) = Im.send(V2NIMMessageCreator.createTextMessage("hi"),
        V2NIMConversationIdUtil.conversationId(target, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P))

    /**
     * Builds the id that me's P2P conversation with target is expected to have, owner account
     * first, as the assertions compare against.
     */
    private fun id(target: String) = "$me|1|$target"

    @Test
    fun groupsCollectConversationsAndCountTheirUnread() {
        // Each Im.login switches the acting account: b sends one message to me and c sends two, so
        // me ends with unread counts of 1 and 2.
        Im.login(me)
        Im.login(b)
        sendTo(me)
        Im.login(c)
        sendTo(me)
        sendTo(me)
        Im.login(me)
        val group = Im.awaitV2<V2NIMConversationGroupResult> {
            // The group starts holding only b's conversation; c's is added on the next line.
            ConversationGroupRepo.createConversationGroup("work", null, listOf(id(b)), it)
        }!!.group
        Im.awaitV2<List<V2NIMConversationOperationResult>> { ConversationGroupRepo.addConversationsToGroup(group.groupId, listOf(id(c)), it) }
        assertEquals(listOf("work"), Im.awaitV2<List<V2NIMConversationGroup>> { ConversationGroupRepo.getConversationGroupList(it) }!!.map { it.name })
        val inGroup = Im.awaitV2<V2NIMConversationResult> { ConversationGroupRepo.getConversationListByGroupId(group.groupId, 0, 10, it) }!!
        // c's conversation is expected first though it joined the group later, since its messages
        // were sent after b's.
        assertEquals(listOf(id(c), id(b)), inGroup.conversationList.map { it.conversationId })
        val filter = V2NIMConversationFilter().apply { conversationGroupId = group.groupId }
        // 3 is b's one unread message plus c's two.
        assertEquals(3, Im.awaitV2<Int> { ConversationGroupRepo.getUnreadCountByFilter(filter, it) })
        Im.awaitV2<List<V2NIMConversationOperationResult>> { ConversationGroupRepo.removeConversationsFromGroup(group.groupId, listOf(id(c)), it) }
        // With c's conversation removed from the group, only b's single unread message counts.
        assertEquals(1, Im.awaitV2<Int> { ConversationGroupRepo.getUnreadCountByFilter(filter, it) })
    }

    @Test
    fun aFollowerReceivesThePublishedStatusWhenItIsOnline() {
        val received = mutableListOf<V2NIMUserStatus>()
        val listener = V2NIMSubscribeListener { received += it }
        // Registered before any account logs in, and the same instance is removed at the end.
        EventSubscribeRepo.addSubscribeListener(listener)
        Im.login(b)
        Im.login(me)
        val option = V2NIMSubscribeUserStatusOption().apply { accountIds = listOf(b); duration = 3600 }
        // The subscription is expected to answer with an empty list of account ids.
        assertEquals(emptyList<String>(), Im.awaitV2<List<String>> { EventSubscribeRepo.subscribeUserStatus(option, it) })
        // b publishes while logged in; me then logs back in and Im.until waits for the status to
        // reach the listener.
        Im.login(b)
        Im.awaitV2<V2NIMCustomUserStatusPublishResult> {
            EventSubscribeRepo.publishCustomUserStatus(V2NIMCustomUserStatusParams().apply { statusType = 10001; extension = "busy" }, it)
        }
        Im.login(me)
        Im.until { received.isNotEmpty() }
        // single() fails the test if more than one status arrived.
        assertEquals(b to "busy", received.single().accountId to received.single().extension)
        EventSubscribeRepo.removeSubscribeListener(listener)
    }
}
