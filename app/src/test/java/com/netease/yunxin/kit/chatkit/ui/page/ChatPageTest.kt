/*
 * Exercises the chat pages themselves while Ann is logged in: sending and live replies in both the
 * normal and fun p2p styles, route registration, a failed send, team and AI chats, reading order
 * and team read receipts. Messages from others arrive through ChatPages.sendAs, which logs in as
 * the sender, sends, and logs Ann back in. The tests then wait with Im.until for the list to show
 * those messages.
 */
package com.netease.yunxin.kit.chatkit.ui.page

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageCreator
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.nimlib.sdk.v2.ai.params.V2NIMCreateUserAIBotParams
import com.netease.nimlib.sdk.v2.ai.result.V2NIMCreateUserAIBotResult
import com.netease.yunxin.kit.chatkit.Im
import com.netease.yunxin.kit.chatkit.repo.AIRepo
import com.netease.yunxin.kit.chatkit.ui.ChatPages
import com.netease.yunxin.kit.chatkit.ui.R
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment
import com.netease.yunxin.kit.chatkit.ui.model.ChatMessageBean
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.im.ImStore

@RunWith(RobolectricTestRunner::class)
class ChatPageTest {
    private val a = Im.account("a")
    private val b = Im.account("b")
    private val c = Im.account("c")

    /**
     * Ann is named last, so she is the account left logged in.
     */
    @Before
    fun setUp() = ChatPages.users(b to "Bob", c to "Carol", a to "Ann")

    /**
     * The normal layout has chat_message_input_et and the fun layout has inputEt. The elvis
     * operator takes whichever one the page has.
     */
    private fun type(page: ChatBaseActivity, text: String) {
        val input = page.findViewById<EditText>(R.id.chat_message_input_et) ?: page.findViewById(R.id.inputEt)
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
        Im.until { true }
    }

    private fun list(page: ChatBaseActivity) = page.findViewById<ChatMessageListView>(R.id.messageView)

    @Test
    fun p2pChatSendsShowsLiveRepliesAndRichTextInBothStyles() {
        // The same steps run on both routes against the same chat with Bob. The style word keeps
        // the messages of the two passes apart, and each page is finished at the end of its pass.
        for ((path, style) in listOf("imkit://chat/p2pChat.page" to "normal", "imkit://chat/p2pChat.fun.page" to "fun")) {
            val page = ChatPages.open(path, mapOf("sessionId" to b)) as ChatBaseActivity
            assertEquals("Bob", page.title)
            val before = list(page).messageList.size
            // Text made only of spaces must not add a message to the list.
            type(page, "   ")
            assertEquals(before, list(page).messageList.size)

            type(page, "hello $style")
            val sent = list(page).messageList.last()
            assertEquals("hello $style", sent.content)
            // The sent bean must already be SEND_SUCCESS right after type returns.
            assertEquals(ChatMessageBean.SEND_SUCCESS, sent.sendState)

            ChatPages.sendAs(b, a, V2NIMMessageCreator.createTextMessage("hi $style")) { ChatPages.p2p(a) }
            val rich = RichTextAttachment().apply { title = "Weekly $style"; body = "notes" }
            ChatPages.sendAs(b, a, V2NIMMessageCreator.createCustomMessage(rich.title, rich.toJson(false))) { ChatPages.p2p(a) }
            // The expected tail is Ann's text, then Bob's reply, then the rich text's title and
            // body as two separate texts.
            val expected = listOf("hello $style", "hi $style", "Weekly $style", "notes")
            Im.until { ChatPages.texts(list(page)).containsAll(expected) }
            // takeLast(4) is needed because the list also holds older messages, including those
            // from the first pass when the fun page opens.
            assertEquals(expected, ChatPages.texts(list(page)).takeLast(4))
            page.finish()
        }
    }

    @Test
    fun theProgramsStartRegistersEveryChatPage() {
        // Ten normal routes plus nine fun routes give 19.
        val routes = listOf("p2pChat", "aiP2pChat", "teamChat", "searchMessage", "pin", "setting", "messageACK", "forward",
            "collection", "collection/detail").map { "imkit://chat/$it.page" } +
            listOf("p2pChat", "aiChat", "teamChat", "searchMessage", "pin", "messageReader", "setting", "forward",
                "collection").map { "imkit://chat/$it.fun.page" }
        // Every page is opened with both a sessionId and a conversationId. Pages that read either
        // parameter therefore get one.
        val pages = routes.map { ChatPages.open(it, mapOf("sessionId" to b, "conversationId" to ChatPages.p2p(b))) }
        // 19 distinct activity classes means that no two routes start the same page class. No page
        // finishing means that each one accepted its parameters.
        assertEquals(19, pages.map { it.javaClass }.toSet().size)
        assertTrue(pages.all { !it.isFinishing })
    }

    @Test
    fun aFailedSendShowsAsFailed() {
        // The peer id is an account that no test created. The test expects the send to it to fail.
        val page = ChatPages.open("imkit://chat/p2pChat.page", mapOf("sessionId" to "nobody" + a)) as ChatBaseActivity
        type(page, "anyone?")
        // The newest row is the last child of the list. Its ivStatus view must be visible for the
        // failed message.
        val row = list(page).getChildAt(list(page).childCount - 1)
        assertEquals(ChatMessageBean.SEND_FAILED, list(page).messageList.last().sendState)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.ivStatus).visibility)
    }

    @Test
    fun teamChatShowsEachMembersMessageWithTheirName() {
        val team = ImStore.get().createTeam(mapOf(TeamFieldEnum.Name to "Trio"), TeamTypeEnum.Advanced, null, listOf(b, c)).team.id
        // Bob and Carol each post to the team before Ann opens it, so both messages come from
        // history.
        ChatPages.sendAs(b, a, V2NIMMessageCreator.createTextMessage("from bob")) { ChatPages.team(team) }
        ChatPages.sendAs(c, a, V2NIMMessageCreator.createTextMessage("from carol")) { ChatPages.team(team) }
        val page = ChatPages.open("imkit://chat/teamChat.page", mapOf("sessionId" to team)) as ChatBaseActivity
        type(page, "from ann")
        Im.until { ChatPages.texts(list(page)).size >= 5 }
        assertEquals("Trio", page.title)
        // Names show only above the other members' messages. Ann's own "from ann" has no name
        // before it.
        assertEquals(listOf("Bob", "from bob", "Carol", "from carol", "from ann"), ChatPages.texts(list(page)))
    }

    @Test
    fun aiChatShowsTheBotsAnswer() {
        // Creates a user AI bot named "Helper" through AIRepo and takes its account id. The !!
        // fails the test if no result comes back.
        val bot = Im.awaitV2<V2NIMCreateUserAIBotResult> {
            AIRepo.createUserAIBot(V2NIMCreateUserAIBotParams("Helper", null), it)
        }!!.accid
        val page = ChatPages.open("imkit://chat/aiP2pChat.page", mapOf("sessionId" to bot)) as ChatBaseActivity
        type(page, "what is new?")
        // Two messages are expected: Ann's question and the bot's answer. The answer must come
        // from the bot and not from Ann, and its content must equal the question.
        Im.until { list(page).messageList.size == 2 }
        val answer = list(page).messageList.last()
        assertFalse(answer.message.isSelf)
        assertEquals(bot, answer.message.senderId)
        assertEquals("what is new?", answer.content)
    }

    @Test
    fun aChatReadsTitleFirstThenMessagesThenTheInput() {
        // Bob's message is sent before either page opens, so both styles load it from history.
        ChatPages.sendAs(b, a, V2NIMMessageCreator.createTextMessage("are you there?")) { ChatPages.p2p(a) }
        for (path in listOf("imkit://chat/p2pChat.page", "imkit://chat/p2pChat.fun.page")) {
            val page = ChatPages.open(path, mapOf("sessionId" to b)) as ChatBaseActivity
            val input = page.findViewById<EditText>(R.id.chat_message_input_et) ?: page.findViewById(R.id.inputEt)
            input.setText("a draft")
            Im.until { ChatPages.texts(list(page)).contains("are you there?") }
            // The reading order under android.R.id.content is: the back "<", the title "Bob", the
            // message, and finally the draft in the input.
            assertEquals(listOf("<", "Bob", "are you there?", "a draft"),
                ChatPages.texts(page.findViewById<View>(android.R.id.content)))
            page.finish()
        }
    }

    @Test
    fun openingATeamChatMarksTheOthersMessagesReadForTheirSender() {
        val team = ImStore.get().createTeam(mapOf(TeamFieldEnum.Name to "Trio"), TeamTypeEnum.Advanced, null, listOf(b, c)).team.id
        // Ann sends to the team. The returned message's messageClientId later names it for the
        // receipt page.
        val sent = Im.send(V2NIMMessageCreator.createTextMessage("read me"), ChatPages.team(team))
        Im.login(b)
        // Bob opens the team chat and waits until the message shows. The test expects this to mark
        // it read for Ann.
        val page = ChatPages.open("imkit://chat/teamChat.page", mapOf("sessionId" to team)) as ChatBaseActivity
        Im.until { ChatPages.texts(list(page)).contains("read me") }
        page.finish()
        Im.login(a)
        // The messageACK page finds the message by conversationId and messageClientId.
        val reader = ChatPages.open("imkit://chat/messageACK.page",
            mapOf("conversationId" to ChatPages.team(team), "messageClientId" to sent.messageClientId))
        Im.until { ChatPages.texts(reader).contains("Bob") }
        assertTrue(ChatPages.texts(reader).containsAll(listOf("Read (1)", "Unread (1)")))
    }
}
