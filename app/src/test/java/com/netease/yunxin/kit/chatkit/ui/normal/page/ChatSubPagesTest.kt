/*
 * Drives the pages a chat leads to while Ann is logged in: message search, the pinned list, chat
 * settings, read receipts, forwarding and collections. Each test opens a chat through its route
 * and sends text through the input's send action. It then reaches the sub page from an options
 * menu item or from the long-press dialog, and uses ChatPages.started to create the page that this
 * navigation launched. Results are waited for with Im.until before they are asserted, rather than
 * read at once.
 */
package com.netease.yunxin.kit.chatkit.ui.normal.page

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessageCreator
import com.netease.nimlib.coexist.sdk.v2.message.option.V2NIMMessageListOption
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum
import com.netease.yunxin.kit.chatkit.Im
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.repo.ChatMessageRepo
import com.netease.yunxin.kit.chatkit.repo.ChatRepo
import com.netease.yunxin.kit.chatkit.repo.ConversationRepo
import com.netease.yunxin.kit.chatkit.ui.ChatPages
import com.netease.yunxin.kit.chatkit.ui.R
import com.netease.yunxin.kit.chatkit.ui.view.message.ChatMessageListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.im.ImStore

/** The pages a chat leads to, opened through their routes from the running program. */
@RunWith(RobolectricTestRunner::class)
class ChatSubPagesTest {
    /**
     * The accounts come from Im.account with the keys "a", "b" and "c". setUp names them Ann, Bob
     * and Carol.
     */
    private val a = Im.account("a")
    private val b = Im.account("b")
    private val c = Im.account("c")

    /**
     * Ann is listed last, so she is the account left logged in when each test starts.
     */
    @Before
    fun setUp() = ChatPages.users(b to "Bob", c to "Carol", a to "Ann")

    /**
     * The peer account is passed as the sessionId route parameter.
     */
    private fun chat(peer: String) = ChatPages.open("imkit://chat/p2pChat.page", mapOf("sessionId" to peer))

    /**
     * Fires the same editor action that a keyboard send key would. It does not wait for the send
     * to finish.
     */
    private fun say(page: Activity, text: String) {
        val input = page.findViewById<EditText>(R.id.chat_message_input_et)
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_SEND)
    }

    /** The row (a direct child of list) that shows text. */
    private fun row(list: ViewGroup, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.last { ChatPages.texts(it).contains(text) }

    /** Long-presses the message and picks an action: 0 pin, 1 collect, 2 forward. */
    private fun act(page: Activity, text: String, action: Int) {
        val list = page.findViewById<ChatMessageListView>(R.id.messageView)
        // The long-press goes to the row's messageContainer, which opens the action dialog. The
        // action index then picks an item from the latest alert dialog.
        row(list, text).findViewById<View>(R.id.messageContainer).performLongClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(action)
        Im.until { true }
    }

    /**
     * Going by how the tests use it, item 0 leads to search, 1 to the pin list, 2 to settings and
     * 3 to collections.
     */
    private fun menu(page: Activity, item: Int): Activity {
        shadowOf(page).clickMenuItem(item)
        return ChatPages.started()
    }

    /**
     * Reads at most 100 messages of the conversation through ChatRepo and returns their texts. The
     * !! makes a null result fail the test at once.
     */
    private fun history(conversation: String): List<String> =
        Im.await<List<IMMessageInfo>> { ChatRepo.getMessageList(V2NIMMessageListOption(conversation, null, 100), callback = it) }!!
            .map { it.message.text }

    @Test
    fun searchListsTheHitsOfThisConversationOnly() {
        val page = chat(b)
        say(page, "apple pie")
        say(page, "banana")
        // Carol sends a matching word to Ann in their own conversation. The search inside the chat
        // with Bob must leave it out.
        ChatPages.sendAs(c, a, V2NIMMessageCreator.createTextMessage("apple juice")) { ChatPages.p2p(a) }
        val search = menu(page, 0)
        val keyword = search.findViewById<EditText>(R.id.searchEt)
        keyword.setText("apple")
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Im.until { ChatPages.texts(search).contains("apple pie") }
        val hits = search.findViewById<ViewGroup>(R.id.searchRv)
        // Exactly one hit is expected, "apple pie" under the sender name Ann. "banana" does not
        // match, and Carol's message belongs to another conversation.
        assertEquals(1, hits.childCount)
        assertTrue(ChatPages.texts(hits).containsAll(listOf("Ann", "apple pie")))
    }

    @Test
    fun pinnedMessagesAreListed() {
        val page = chat(b)
        say(page, "pin me")
        say(page, "not me")
        // Pins "pin me" through dialog item 0, then opens the pin list from menu item 1.
        act(page, "pin me", 0)
        val pins = menu(page, 1)
        Im.until { ChatPages.texts(pins).contains("pin me") }
        assertFalse(ChatPages.texts(pins).contains("not me"))
    }

    @Test
    fun settingSwitchesChangeWhatTheReposRead() {
        // Bob is made Ann's friend before the settings page opens. The page is expected to show
        // his name alone in nameTv.
        ImStore.get().addFriend(a, b)
        val page = menu(chat(b), 2)
        assertEquals(listOf("Bob"), ChatPages.texts(page.findViewById(R.id.nameTv)))
        val stickTop = page.findViewById<CompoundButton>(R.id.stickTopSC)
        val notify = page.findViewById<CompoundButton>(R.id.notifySC)
        // Starting state: not stuck on top, and notifications on.
        assertFalse(stickTop.isChecked)
        assertTrue(notify.isChecked)
        stickTop.performClick()
        notify.performClick()
        // Both clicks must reach ConversationRepo for Bob's p2p session. A second click on
        // stickTop must then turn it back off.
        Im.until { ConversationRepo.isStickTop(b, SessionTypeEnum.P2P) && !ConversationRepo.isNotify(b, SessionTypeEnum.P2P) }
        stickTop.performClick()
        Im.until { !ConversationRepo.isStickTop(b, SessionTypeEnum.P2P) }
    }

    @Test
    fun aSwitchTheRepoRefusesGoesBack() {
        // For the chat with Carol, the test expects the repo to refuse the change. After the click
        // the switch must return to checked, and the repo must still report notifications on.
        val notify = menu(chat(c), 2).findViewById<CompoundButton>(R.id.notifySC)
        notify.performClick()
        Im.until { notify.isChecked }
        assertTrue(ConversationRepo.isNotify(c, SessionTypeEnum.P2P))
    }

    @Test
    fun readReceiptPageListsReadAndUnreadMembers() {
        // An advanced team named "Trio" is created with Ann logged in and with Bob and Carol as
        // members, so two members could read Ann's message.
        val team = ImStore.get().createTeam(mapOf(TeamFieldEnum.Name to "Trio"), TeamTypeEnum.Advanced, null, listOf(b, c)).team.id
        val page = ChatPages.open("imkit://chat/teamChat.page", mapOf("sessionId" to team))
        say(page, "team news")
        val list = page.findViewById<ChatMessageListView>(R.id.messageView)
        // The last bean is Ann's just-sent message. Its V2NIMMessage is what Bob sends a read
        // receipt for.
        val sent: V2NIMMessage = list.messageList.last().message
        Im.login(b)
        Im.await<Void> { ChatRepo.sendTeamMessageReceipts(listOf(sent), it) }
        // Ann logs back in before she looks at the row, so the counts are read from her side.
        Im.login(a)
        // Tapping the row's read_Process view is expected to start ChatReaderActivity.
        row(list, "team news").findViewById<View>(R.id.read_Process).performClick()
        val reader = ChatPages.started() as ChatReaderActivity
        Im.until { ChatPages.texts(reader).contains("Bob") }
        // One read (Bob) and one unread (Carol). Tab 1 switches to the unread list, which must
        // show Carol and not Bob.
        assertTrue(ChatPages.texts(reader).containsAll(listOf("Read (1)", "Unread (1)")))
        reader.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(1).performClick()
        assertTrue(ChatPages.texts(reader).contains("Carol"))
        assertFalse(ChatPages.texts(reader).contains("Bob"))
    }

    @Test
    fun forwardSendsTheMessageToTheConversationChosen() {
        // Carol writes to Ann first, so a conversation with Carol exists for the forward page to
        // list.
        ChatPages.sendAs(c, a, V2NIMMessageCreator.createTextMessage("hello ann")) { ChatPages.p2p(a) }
        val page = chat(b)
        say(page, "pass it on")
        act(page, "pass it on", 2)
        val forward = ChatPages.started()
        val list = forward.findViewById<ViewGroup>(R.id.messageView)
        Im.until { ChatPages.texts(list).contains("Carol") }
        // Tapping Carol's row must send the message into the p2p conversation with Carol and
        // finish the forward page.
        row(list, "Carol").performClick()
        Im.until { history(ChatPages.p2p(c)).contains("pass it on") }
        assertTrue(forward.isFinishing)
    }

    @Test
    fun collectedMessagesAreListedAndShownWhole() {
        val page = chat(b)
        say(page, "keep this")
        act(page, "keep this", 1)
        // Menu item 3 opens the collection list, after "keep this" was collected through dialog
        // item 1.
        val collections = menu(page, 3)
        val list = collections.findViewById<ViewGroup>(R.id.collection_recycler_view)
        Im.until { ChatPages.texts(list).contains("keep this") }
        assertTrue(ChatPages.texts(list).containsAll(listOf("Ann", "Bob")))
        row(list, "keep this").performClick()
        val detail = ChatPages.started()
        assertTrue(ChatPages.texts(detail).contains("keep this"))
        // The detail heading only has to start with "Ann · Bob", so a heading with more text after
        // it still passes.
        assertTrue(ChatPages.texts(detail).any { it.startsWith("Ann · Bob") })
    }

    @Test
    fun searchShowsItsEmptyStateOnlyWhenNothingIsFound() {
        val page = chat(b)
        say(page, "apple pie")
        val search = menu(page, 0)
        val empty = search.findViewById<View>(R.id.emptyTv)
        // The empty view stays hidden until a search runs. "pear" matches nothing and shows it,
        // and "apple" must hide it again.
        assertFalse(empty.isShown)
        val keyword = search.findViewById<EditText>(R.id.searchEt)
        keyword.setText("pear")
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Im.until { empty.isShown }
        keyword.setText("apple")
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Im.until { ChatPages.texts(search).contains("apple pie") }
        assertFalse(empty.isShown)
    }

    @Test
    fun aPinnedTeamTipReadsAsWords() {
        val team = ImStore.get().createTeam(mapOf(TeamFieldEnum.Name to "Duo"), TeamTypeEnum.Advanced, null, listOf(b)).team.id
        // The tip goes to the "Duo" team before its chat is opened, so it is already in the
        // history the page loads.
        ChatMessageRepo.sendTeamTipWithoutUnread(team, mapOf("createTeam" to true))
        Im.until { true }
        val page = ChatPages.open("imkit://chat/teamChat.page", mapOf("sessionId" to team))
        // The tip is shown as the words "The team was created". The same words must then be
        // pinnable and appear in the pin list.
        Im.until { ChatPages.texts(page).contains("The team was created") }
        act(page, "The team was created", 0)
        val pins = menu(page, 1)
        Im.until { ChatPages.texts(pins).contains("The team was created") }
    }
}
