/*
 * Exercises ChatMessageRepo and ChatObserverRepo between accounts registered on the shared user
 * center server and the IM store. A test switches the logged-in account with login to act as each
 * side in turn, and observers stay registered across these switches, collecting events. idleUntil
 * runs the main thread until the expected events have arrived, and ImTestKit.call hands back a
 * result holding the response code and value. The tests cover sending text and audio, keyword
 * search, local and remote history, attachment download, collecting, P2P and team read receipts,
 * revoking, pins and the order of received messages.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment
import com.netease.nimlib.sdk.msg.attachment.FileAttachment
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.CollectInfo
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification
import com.netease.nimlib.sdk.team.model.CreateTeamResult
import com.netease.yunxin.kit.app.StandIns
import com.netease.yunxin.kit.chatkit.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.model.IMMessageReceiptInfo
import com.netease.yunxin.kit.chatkit.model.IMMessageRecord
import com.netease.yunxin.kit.chatkit.model.IMTeamMessageReceiptInfo
import com.netease.yunxin.kit.chatkit.model.IMTeamMsgAckInfo
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.call
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.idleUntil
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.login
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.register
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.registerByPhone
import com.netease.yunxin.kit.corekit.im.login.LoginService
import com.netease.yunxin.kit.corekit.im.model.EventObserver
import com.netease.yunxin.kit.teamkit.repo.TeamRepo
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.usercenter.UserCenterServer

@RunWith(RobolectricTestRunner::class)
class ChatMessageRepoTest {
    companion object {
        /**
         * Set once per class in servers and used by registerByPhone in messagesBetweenTwoAccounts.
         */
        lateinit var center: UserCenterServer

        @BeforeClass
        @JvmStatic
        fun servers() {
            center = StandIns.userCenter()
        }
    }

    /**
     * Up to ten messages older than anchor from getHistoryMessage, which reads what is stored
     * locally: after the local delete below it is empty, while the server still returns the
     * message.
     */
    private fun history(anchor: IMMessageInfo) = call<List<IMMessageInfo>> {
        ChatMessageRepo.getHistoryMessage(anchor.message, QueryDirectionEnum.QUERY_OLD, 10, it)
    }.value!!

    @Test
    fun messagesBetweenTwoAccounts() {
        val b = registerByPhone(center)
        val a = registerByPhone(center)
        // The account registered last is the one logged in, so A sends the messages below.
        assertEquals(a, LoginService.account())
        val received = mutableListOf<IMMessageInfo>()
        val receive = object : EventObserver<List<IMMessageInfo>>() {
            override fun onEvent(event: List<IMMessageInfo>?) {
                received += event.orEmpty()
            }
        }
        // Keyed by a, the session id under which B sees A's messages (sessionId is asserted to be
        // a below), so it collects what B receives after the switch.
        ChatObserverRepo.registerReceiveMessageObserve(a, receive)
        // The audio file holds plain text, so the download check later can compare its content
        // after the local file is deleted.
        val audio = File(RuntimeEnvironment.getApplication().cacheDir, "voice.aac").apply { writeText("pcm") }
        assertEquals(200, call<Void> { ChatMessageRepo.sendTextMessage(b, SessionTypeEnum.P2P, "hello b", false, it) }.code)
        call<Void> { ChatMessageRepo.sendAudioMessage(b, SessionTypeEnum.P2P, audio, 1200, false, it) }

        // Logging in as B delivers both messages, and the wait ends at exactly two.
        login(b)
        idleUntil { received.size == 2 }
        ChatObserverRepo.unregisterReceiveMessageObserve(a, receive)
        val text = received.single { it.message.msgType == MsgTypeEnum.text }
        val voice = received.single { it.message.msgType == MsgTypeEnum.audio }
        assertEquals("hello b", text.message.content)
        assertEquals(1200L, (voice.message.attachment as AudioAttachment).duration)
        assertEquals(a, text.fromUser?.account)
        assertEquals(a, text.message.sessionId)

        // search by keyword
        val found = call<List<IMMessageRecord>> { ChatMessageRepo.searchMessage("LLO", SessionTypeEnum.P2P, a, it) }.value!!
        assertEquals(listOf(text.message), found.map { it.indexRecord.message })
        assertEquals(a, found[0].fromUser?.account)

        // history, local and remote; a local delete leaves the server's copy
        assertEquals(listOf(text.message), history(voice).map { it.message })
        ChatMessageRepo.deleteMessage(text)
        assertTrue(history(voice).isEmpty())
        val remote = call<List<IMMessageInfo>> {
            ChatMessageRepo.fetchHistoryMessage(voice.message, 0, 10, QueryDirectionEnum.QUERY_OLD, it)
        }.value!!
        assertEquals(listOf(text.message), remote.map { it.message })

        // the voice file comes down from the server (B's device does not have A's file)
        audio.delete()
        // With the local file gone, the content at the attachment path can only have come from the
        // server.
        call<Void> { ChatMessageRepo.downloadAttachment(voice.message, false, it) }
        assertEquals("pcm", File((voice.message.attachment as FileAttachment).path).readText())

        // collect
        val collected = call<CollectInfo> { ChatMessageRepo.collectMessage(text.message, it) }.value!!
        assertEquals(1024, collected.type)
        assertEquals("hello b", collected.data)

        // P2P receipt: A hears that B has read
        val receipts = mutableListOf<IMMessageReceiptInfo>()
        val receiptObserver = object : EventObserver<List<IMMessageReceiptInfo>>() {
            override fun onEvent(event: List<IMMessageReceiptInfo>?) {
                receipts += event.orEmpty()
            }
        }
        // Registered while B is logged in; the receipt B sends here reaches A only after A logs
        // back in, which is why the wait for it follows login(a).
        ChatObserverRepo.registerMessageReceiptObserve(receiptObserver)
        ChatMessageRepo.markP2PMessageRead(a, voice.message)

        // revoke: B sees A take the text back
        var revoked: RevokeMsgNotification? = null
        val revokeObserver = Observer<RevokeMsgNotification> { revoked = it }
        ChatObserverRepo.registerRevokeMessageObserve(revokeObserver)
        // B may not revoke A's message, so the answer is 403. Once A is logged in the same revoke
        // gives 200, and after switching back to B the revoke notification arrives carrying the
        // message's uuid.
        assertEquals(403, call<Void> { ChatMessageRepo.revokeMessage(text, it) }.code)
        login(a)
        idleUntil { receipts.isNotEmpty() }
        assertEquals(b, receipts[0].messageReceipt.sessionId)
        assertEquals(200, call<Void> { ChatMessageRepo.revokeMessage(text, it) }.code)
        login(b)
        idleUntil { revoked != null }
        assertEquals(text.message.uuid, revoked!!.message.uuid)
        ChatObserverRepo.unregisterRevokeMessageObserve(revokeObserver)
        ChatObserverRepo.unregisterMessageReceiptObserve(receiptObserver)
    }

    @Test
    fun pinsShowInHistoryUntilRemoved() {
        // b is registered first, so a is the logged-in account and sends all three messages.
        val b = register("b")
        val a = register("a")
        val one = MessageBuilder.createTextMessage(b, SessionTypeEnum.P2P, "one")
        call<Void> { ChatMessageRepo.sendMessage(one, false, it) }
        call<Void> { ChatMessageRepo.sendTextMessage(b, SessionTypeEnum.P2P, "two", false, it) }
        val anchor = MessageBuilder.createTextMessage(b, SessionTypeEnum.P2P, "anchor")
        call<Void> { ChatMessageRepo.sendMessage(anchor, false, it) }

        // Pinning one makes the history before anchor show it with A as the pinning account;
        // unpinning clears pinOption, and a second unpin finds no pin, which gives 404.
        call<Long> { ChatMessageRepo.addMessagePin(one, null, it) }
        // anchor is the newest message, so the history before it holds one and two, and single
        // picks one by equality.
        val pinned = history(IMMessageInfo(anchor)).single { it.message == one }
        assertEquals(a, pinned.pinOption?.account)
        call<Long> { ChatMessageRepo.removeMessagePin(one, null, it) }
        assertNull(history(IMMessageInfo(anchor)).single { it.message == one }.pinOption)
        assertEquals(404, call<Long> { ChatMessageRepo.removeMessagePin(one, null, it) }.code)
    }

    @Test
    fun teamReceiptDetail() {
        val b = register("b")
        val c = register("c")
        // a is registered last and stays logged in, so A creates the team with B and C and sends
        // the message.
        register("a")
        val team = call<CreateTeamResult> { TeamRepo.createNormalTeam("t", null, listOf(b, c), null, it) }.value!!.team
        val message = MessageBuilder.createTextMessage(team.id, SessionTypeEnum.Team, "read me")
        call<Void> { ChatMessageRepo.sendMessage(message, false, it) }
        val counts = mutableListOf<IMTeamMessageReceiptInfo>()
        val observer = object : EventObserver<List<IMTeamMessageReceiptInfo>>() {
            override fun onEvent(event: List<IMTeamMessageReceiptInfo>?) {
                counts += event.orEmpty()
            }
        }
        ChatObserverRepo.registerTeamMessageReceiptObserve(observer)

        login(b)
        // Only B reads. A logs back in to receive the receipt, so one acknowledgement and one
        // unacknowledged member, C, are expected.
        ChatMessageRepo.markTeamMessageRead(message)
        login(message.fromAccount)
        idleUntil { counts.isNotEmpty() }
        ChatObserverRepo.unregisterTeamMessageReceiptObserve(observer)
        assertEquals(1, counts[0].teamMessageReceipt.ackCount)
        assertEquals(1, counts[0].teamMessageReceipt.unAckCount)
        // The detail names B as reader and C as not having read, and fills user info for the
        // readers.
        val detail = call<IMTeamMsgAckInfo> { ChatMessageRepo.fetchTeamMessageReceiptDetail(message, it) }.value!!
        assertEquals(listOf(b), detail.ackAccountList)
        assertEquals(listOf(c), detail.unAckAccountList)
        assertEquals(listOf(b), detail.ackUserInfoList.map { it.account })
    }

    @Test
    fun receivedBatchesKeepTheirOrder() {
        val a = register("a")
        // Registered without an account, unlike the observer in messagesBetweenTwoAccounts.
        val received = mutableListOf<String>()
        val receive = object : EventObserver<List<IMMessageInfo>>() {
            override fun onEvent(event: List<IMMessageInfo>?) {
                received += event.orEmpty().map { it.message.content }
            }
        }
        ChatObserverRepo.registerReceiveMessageObserve(receive)
        val sent = (1..8).map { "m$it" }
        login(register("b"))
        // B sends eight texts one after another, each awaited, before A logs in to receive them,
        // and they must reach the observer in sending order.
        sent.forEach { call<Void> { cb -> ChatMessageRepo.sendTextMessage(a, SessionTypeEnum.P2P, it, false, cb) } }
        login(a)
        idleUntil { received.size == 8 }
        ChatObserverRepo.unregisterReceiveMessageObserve(receive)
        assertEquals(sent, received)
    }
}
