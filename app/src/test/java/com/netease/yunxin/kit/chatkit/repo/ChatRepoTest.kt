/*
 * Tests ChatRepo, the V2 message repository, between two accounts on the in-memory IM store. a and
 * b are fresh names for each test; setUp logs b in and then a, so A acts first, and tests switch
 * with Im.login to act as the other side. One ChatListener records its callbacks in events in
 * arrival order, as message infos, team receipt lists, pairs of update type and messages, or
 * download progress values, and tests clear events before the step they check. tearDown removes
 * the listener and the send interceptor so neither carries into the next test.
 */
package com.netease.yunxin.kit.chatkit.repo

import android.os.Looper
import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMCollection
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageConverter
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageCreator
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMP2PMessageReadReceipt
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMTeamMessageReadReceipt
import com.netease.nimlib.coexist.sdk.v2.message.option.V2NIMClearHistoryMessageOption
import com.netease.nimlib.coexist.sdk.v2.message.option.V2NIMMessageListOption
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.yunxin.kit.chatkit.Im
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.listener.ChatListener
import com.netease.yunxin.kit.chatkit.listener.MessageCallback
import com.netease.yunxin.kit.chatkit.observer.MessageUpdateType
import com.netease.yunxin.kit.corekit.coexist.im2.extend.ProgressFetchCallback
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.im.ImStore

@RunWith(RobolectricTestRunner::class)
class ChatRepoTest {
    private val a = Im.account("a")
    private val b = Im.account("b")
    private val events = mutableListOf<Any>()
    /**
     * Stays true only while every onReceiveMessages call ran on the main looper; one call from
     * another thread turns it false for the rest of the test.
     */
    private var onMain = true
    private val listener = object : ChatListener {
        override fun onReceiveMessages(messages: List<IMMessageInfo>) {
            onMain = onMain && Looper.myLooper() == Looper.getMainLooper()
            events.addAll(messages)
        }

        override fun onReceiveTeamMessageReadReceipts(readReceipts: List<V2NIMTeamMessageReadReceipt>) {
            events.add(readReceipts)
        }

        override fun onMessagesUpdate(messages: List<IMMessageInfo>, type: MessageUpdateType) {
            // Stored as a pair so tests can pick out the updates of one MessageUpdateType.
            events.add(type to messages)
        }

        override fun onMessageAttachmentDownloadProgress(message: V2NIMMessage, progress: Int) {
            events.add(progress)
        }
    }

    @Before
    fun setUp() {
        // b logs in once first, then a, leaving A as the logged-in account at the start of each
        // test.
        Im.login(b)
        Im.login(a)
        ChatRepo.addMessageListener(listener)
    }

    @After
    fun tearDown() {
        ChatRepo.removeMessageListener(listener)
        // sendCallback is set on ChatRepo and would otherwise stay in force for the next test.
        ChatRepo.sendCallback = null
    }

    /** The conversation with target as the account logged in sees it. */
    private fun p2p(target: String) = V2NIMConversationIdUtil.conversationId(target, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P)

    /**
     * Sends through Im.send and returns the same message object once sent, so tests can use its
     * client id, refer and create time.
     */
    private fun send(message: V2NIMMessage, conversationId: String) = Im.send(message, conversationId)

    private fun send(text: String, conversationId: String) = send(V2NIMMessageCreator.createTextMessage(text), conversationId)

    /**
     * Messages of a conversation from ChatRepo.getMessageList, newest first as the paging test
     * shows; anchor starts the page after that message.
     */
    private fun list(conversationId: String, anchor: V2NIMMessage? = null, limit: Int = 100) =
        Im.await<List<IMMessageInfo>> { ChatRepo.getMessageList(V2NIMMessageListOption(conversationId, anchor, limit), false, false, it) }!!

    private fun texts(conversationId: String) = list(conversationId).map { it.message.text }

    @Test
    fun aSendsThroughTheInterceptorAndBReceivesOnTheMainThread() {
        // The interceptor swaps in a new text message, so B must receive the edited text rather
        // than the original.
        ChatRepo.sendCallback = MessageCallback { params ->
            params.apply { message = V2NIMMessageCreator.createTextMessage("[edited] " + params.message.text) }
        }
        send("hello", p2p(b))
        Im.login(b)
        Im.until { events.isNotEmpty() }
        val received = events.single() as IMMessageInfo
        assertTrue(onMain)
        assertEquals("[edited] hello", received.message.text)
        assertEquals(a, received.message.senderId)
    }

    @Test
    fun anInterceptorReturningNullCancelsTheSend() {
        // An interceptor returning null stops the send, so once the interceptor is cleared only
        // "after" is in the conversation.
        ChatRepo.sendCallback = MessageCallback { null }
        ChatRepo.sendMessage(V2NIMMessageCreator.createTextMessage("never"), p2p(b), null, null)
        ChatRepo.sendCallback = null
        send("after", p2p(b))
        assertEquals(listOf("after"), texts(p2p(b)))
    }

    @Test
    fun listsPagesByAnchorAndLimitAndReadsByRefers() {
        val one = send("one", p2p(b))
        send("two", p2p(b))
        send("three", p2p(b))
        // With three messages and limit 2, the page is the two newest; anchoring on its last,
        // "two", gives the single older message.
        val page = list(p2p(b), limit = 2)
        assertEquals(listOf("three", "two"), page.map { it.message.text })
        assertEquals(listOf("one"), list(p2p(b), page.last().message, 2).map { it.message.text })
        // Reading by refer returns the message with its sender's user info filled in.
        val byRefer = Im.await<List<IMMessageInfo>> { ChatRepo.getMessageListByRefers(listOf(one.messageRefer), it) }!!
        assertEquals("one", byRefer.single().message.text)
        assertEquals(a, byRefer.single().fromUser?.account)
    }

    @Test
    fun p2pAndTeamReceiptsReachTheSender() {
        val sent = send("read me", p2p(b))
        // A creates an advanced team with B as member directly in the IM store.
        val team = ImStore.get().createTeam(mapOf(TeamFieldEnum.Name to "t"), TeamTypeEnum.Advanced, null, listOf(b)).team.id
        val teamConversation = V2NIMConversationIdUtil.conversationId(team, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM)
        val teamMessage = send("team", teamConversation)
        Im.login(b)
        // B marks the newest, and only, message from A as read, then sends team receipts for every
        // team message B lists.
        Im.await<Void> { ChatRepo.markP2PMessageRead(list(p2p(a)).first().message, it) }
        Im.await<Void> { ChatRepo.sendTeamMessageReceipts(list(teamConversation).map { it.message }, it) }
        Im.login(a)
        // A's P2P receipt carries the read message's create time as its timestamp.
        val receipt = Im.await<V2NIMP2PMessageReadReceipt> { ChatRepo.getP2PMessageReceipt(p2p(b), it) }!!
        assertEquals(sent.createTime, receipt.timestamp)
        events.clear()
        // getTeamMessageReceipts takes no callback; its result arrives through
        // onReceiveTeamMessageReadReceipts as one list, and with B the only other member there is
        // one read and none unread.
        ChatRepo.getTeamMessageReceipts(listOf(teamMessage))
        Im.until { events.isNotEmpty() }
        val counts = events.single() as List<*>
        assertEquals(1, (counts.single() as V2NIMTeamMessageReadReceipt).readCount)
        assertEquals(0, (counts.single() as V2NIMTeamMessageReadReceipt).unreadCount)

        // a listed page gets its read counts afterwards, as an update
        events.clear()
        // No callback is given, so the page itself is not observed; the read counts come
        // afterwards as a ReadReceipt update for the listed message.
        ChatRepo.getMessageList(V2NIMMessageListOption(teamConversation, null, 10), true, true, null)
        Im.until { events.any { it is Pair<*, *> && it.first == MessageUpdateType.ReadReceipt } }
        val update = events.filterIsInstance<Pair<*, *>>().first { it.first == MessageUpdateType.ReadReceipt }
        assertEquals(1, ((update.second as List<*>).single() as IMMessageInfo).readCount)
    }

    @Test
    fun aP2PConversationReadThroughV1IsTheV2Receipt() {
        val sent = send("read me", p2p(b))
        Im.login(b)
        // B marks the message read through the V1 ChatMessageRepo, found by its client id, and A's
        // V2 receipt lookup then sees the same timestamp.
        ChatMessageRepo.markP2PMessageRead(a, ChatMessageRepo.queryMessageListByUuid(listOf(sent.messageClientId))!!.single().message)
        Im.login(a)
        val receipt = Im.await<V2NIMP2PMessageReadReceipt> { ChatRepo.getP2PMessageReceipt(p2p(b), it) }!!
        assertEquals(sent.createTime, receipt.timestamp)
    }

    @Test
    fun teamReceiptsAreAskedInBatchesOfFiftyForOwnMessagesOnly() {
        val team = ImStore.get().createTeam(mapOf(TeamFieldEnum.Name to "t"), TeamTypeEnum.Advanced, null, listOf(b)).team.id
        val conversation = V2NIMConversationIdUtil.conversationId(team, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM)
        // 120 messages from A, more than two batches of fifty, plus one from B in the same team
        // below.
        val own = (1..120).map { send("m$it", conversation) }
        Im.login(b)
        val fromB = send("from b", V2NIMConversationIdUtil.conversationId(team, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM))
        Im.login(a)
        events.clear()
        // The mixed list is passed whole; the single listener list expected holds receipts for A's
        // 120 messages in sending order and none for B's message.
        ChatRepo.getTeamMessageReceipts(own + fromB)
        Im.until { events.any { it is List<*> } }
        val receipts = events.filterIsInstance<List<*>>().single()
        assertEquals(own.map { it.messageClientId }, receipts.map { (it as V2NIMTeamMessageReadReceipt).messageClientId })
    }

    @Test
    fun pinsCollectionsLocalInsertRevokeDeleteAndClear() {
        val pinned = send("pin me", p2p(b))
        // Pinning records A as operator, and after unpinning by refer the pinned list is empty.
        Im.await<Void> { ChatRepo.pinMessage(pinned, null, it) }
        val pins = Im.await<List<IMMessageInfo>> { ChatRepo.getPinnedMessageList(p2p(b), it) }!!
        assertEquals(pinned.messageClientId, pins.single().message.messageClientId)
        assertEquals(a, pins.single().pinOption?.operatorId)
        Im.await<Void> { ChatRepo.unpinMessage(pinned.messageRefer, null, it) }
        assertTrue(Im.await<List<IMMessageInfo>> { ChatRepo.getPinnedMessageList(p2p(b), it) }!!.isEmpty())

        // Collections are listed by type, 1 here for both adding and querying.
        val collection = Im.await<V2NIMCollection> { ChatRepo.addCollection("saved", 1, it) }!!
        assertEquals(listOf("saved"), Im.await<List<V2NIMCollection>> { ChatRepo.getCollectionList(1, it) }!!.map { it.collectionData })
        Im.await<Void> { ChatRepo.removeCollection(collection, it) }
        assertTrue(Im.await<List<V2NIMCollection>> { ChatRepo.getCollectionList(1, it) }!!.isEmpty())

        // A local-only message with A as sender and time 0, which never reaches B.
        Im.await<V2NIMMessage> { ChatRepo.insertMessageToLocal(V2NIMMessageCreator.createTextMessage("local tip"), p2p(b), a, 0, it) }
        val oops = send("oops", p2p(b))
        Im.await<Void> { ChatRepo.revokeMessage(oops, null, it) }
        // After the revoke and this delete, A sees only the local tip, while B still sees "pin
        // me": the tip stayed on A's side, and the delete did not remove the message for B.
        Im.await<Void> { ChatRepo.deleteMessage(pinned, null, true, it) }
        assertEquals(listOf("local tip"), texts(p2p(b)))
        Im.login(b)
        assertEquals(listOf("pin me"), texts(p2p(a)))
        // Clearing history empties B's view of the conversation.
        Im.await<Void> { ChatRepo.clearHistoryMessage(V2NIMClearHistoryMessageOption(p2p(a)), it) }
        assertTrue(texts(p2p(a)).isEmpty())
    }

    @Test
    fun downloadsAnAttachmentAndAMultiMessageFile() {
        val dir = Files.createTempDirectory("chat").toFile()
        val file = File(dir, "doc.txt").apply { writeText("payload") }
        val fileMessage = send(V2NIMMessageCreator.createFileMessage(file.path, "doc.txt"), p2p(b))
        // The target lies in a subdirectory that does not exist yet; the returned path must equal
        // it and the file must hold the sent content.
        val target = File(dir, "down/doc.txt")
        val path = Im.await<String> { cb ->
            ChatRepo.downloadAttachment(fileMessage, target.path, object : ProgressFetchCallback<String> {
                override fun onSuccess(data: String?) = cb.onSuccess(data)
                override fun onError(errorCode: Int, errorMsg: String?) = cb.onError(errorCode, errorMsg)
                override fun onProgress(progress: Int) {}
            })
        }
        assertEquals(target.path, path)
        assertEquals("payload", target.readText())
        // Download progress also reaches the listener, including a final 100.
        assertTrue(events.contains(100))

        val lines = listOf(send("first", p2p(b)), send("second", p2p(b))).map { V2NIMMessageConverter.messageSerialization(it) }
        // A multi-message file: a JSON header line with the count, then one serialized message per
        // line; downloadMultiMsg fetches it by file URI into m.txt and returns the messages in
        // file order.
        val multi = File(dir, "multi.txt").apply { writeText("{\"count\":2}\n" + lines.joinToString("\n")) }
        val forwarded = Im.await<List<IMMessageInfo>> { ChatRepo.downloadMultiMsg(multi.toURI().toString(), File(dir, "m.txt").path, it) }!!
        assertEquals(listOf("first", "second"), forwarded.map { it.message.text })
    }

    @Test
    fun receivedTextsReachTheListenerInOrder() {
        // Five rounds of ten texts, giving an ordering slip several chances to show.
        repeat(5) {
            val sent = (1..10).map { "m$it" }
            Im.login(a)
            sent.forEach { send(it, p2p(b)) }
            // Cleared after A's sends and before B logs in, so only what B receives in this round
            // is compared.
            events.clear()
            Im.login(b)
            Im.until { events.size == 10 }
            assertEquals(sent, events.map { (it as IMMessageInfo).message.text })
        }
    }
}
