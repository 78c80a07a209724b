/*
 * Checks two things of ChatMessageBean: the order that sort gives a list, and the view type and
 * content that each kind of message maps to. Every bean is built by one local helper, which wraps
 * a p2p V2NIMMessage in IMMessageInfo, so each case differs only in type, text, attachment and
 * time.
 */
package com.netease.yunxin.kit.chatkit.ui.model

import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.message.attachment.V2NIMMessageAttachment
import com.netease.nimlib.coexist.sdk.v2.message.attachment.V2NIMMessageFileAttachment
import com.netease.nimlib.coexist.sdk.v2.message.enums.V2NIMMessageType
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.ui.custom.MultiForwardAttachment
import com.netease.yunxin.kit.chatkit.ui.custom.RichTextAttachment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which row a message gets and where it goes (the program's start registers the custom attachments). */
@RunWith(RobolectricTestRunner::class)
class ChatMessageBeanTest {
    /**
     * Gives each bean a distinct message id ("m1", "m2", …), because the prefix increment runs
     * before the concatenation.
     */
    private var ids = 0

    /**
     * Builds a message from "x" to "y" in a p2p conversation. The raw JSON, when given, becomes
     * its attachment. Time defaults to 0, which the sort test gives to the rows it labels as
     * sending.
     */
    private fun bean(type: V2NIMMessageType, text: String?, raw: String? = null, time: Long = 0) = ChatMessageBean(
        IMMessageInfo(
            V2NIMMessage("m" + ++ids, null, "x", "y", V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P, "y|1|x",
                type, text, raw?.let { V2NIMMessageAttachment(it) }, time)
        )
    )

    @Test
    fun messagesGoOldestFirstAndUnsentOnesLastInTheirOrder() {
        val list = mutableListOf(
            bean(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, "c", time = 30),
            bean(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, "sending 1"),
            bean(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, "a", time = 10),
            bean(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, "sending 2"),
            bean(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, "b", time = 20),
        )
        // Sorts the list in place. Trace: times 30, 0, 10, 0, 20 become 10, 20, 30, followed by
        // the two zero-time beans in the order they were added.
        ChatMessageBean.sort(list)
        assertEquals(listOf("a", "b", "c", "sending 1", "sending 2"), list.map { it.content })
    }

    @Test
    fun textRichTextAndEveryOtherMessageGetTheirRows() {
        val rich = RichTextAttachment().apply { title = "Title"; body = "Body" }.toJson(false)
        val forward = MultiForwardAttachment().apply { sessionName = "Team chat history" }.toJson(false)
        // Each case pairs a message with its expected view type and content. Rich text shows its
        // title. A multi-forward attachment falls back to the plain row and shows its session
        // name. A custom JSON of type 7 maps to neither row and keeps the message text. A file
        // message with no text shows its type name in brackets.
        val cases = listOf(
            bean(V2NIMMessageType.V2NIM_MESSAGE_TYPE_TEXT, "hi") to (ChatMessageBean.VIEW_TYPE_TEXT to "hi"),
            bean(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM, "Title", rich) to (ChatMessageBean.VIEW_TYPE_RICH_TEXT to "Title"),
            bean(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM, null, forward) to (ChatMessageBean.VIEW_TYPE_PLAIN to "Team chat history"),
            bean(V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM, "other kit", """{"type":7,"data":{}}""") to (ChatMessageBean.VIEW_TYPE_PLAIN to "other kit"),
            ChatMessageBean(IMMessageInfo(V2NIMMessage(V2NIMMessageType.V2NIM_MESSAGE_TYPE_FILE, null,
                V2NIMMessageFileAttachment("/f.txt", "f.txt", null)))) to (ChatMessageBean.VIEW_TYPE_PLAIN to "[V2NIM_MESSAGE_TYPE_FILE]"),
        )
        for ((message, expected) in cases) {
            // The pair is compared as a whole, so a failure reports the view type and the content
            // together.
            assertEquals(expected, message.viewType to message.content)
        }
    }
}
