/*
 * Checks the qchat mapper functions that turn SDK results into kit models. Unread info and
 * channels become QChatUnreadInfoItem and QChatChannelInfo with the same field values, while send,
 * resend and delete results keep the very same QChatMessage object. The second test shows that a
 * null result, or a result holding null, maps to null instead of failing.
 */
package com.netease.yunxin.kit.qchatkit.repo

import com.netease.nimlib.sdk.qchat.model.QChatChannel
import com.netease.nimlib.sdk.qchat.model.QChatMessage
import com.netease.nimlib.sdk.qchat.model.QChatUnreadInfo
import com.netease.nimlib.sdk.qchat.result.QChatDeleteMessageResult
import com.netease.nimlib.sdk.qchat.result.QChatSendMessageResult
import com.netease.nimlib.sdk.qchat.result.QChatSubscribeChannelResult
import com.netease.nimlib.sdk.qchat.result.QChatUpdateChannelResult
import com.netease.yunxin.kit.qchatkit.repo.model.QChatChannelInfo
import com.netease.yunxin.kit.qchatkit.repo.model.QChatUnreadInfoItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class QChatMapperTest {

    @Test
    fun resultsMapToKitModels() = runBlocking {
        val unread = QChatSubscribeChannelResult(listOf(QChatUnreadInfo(1, 2, 3, 1)))
        assertEquals(listOf(QChatUnreadInfoItem(1, 2, 3, 1)), subscribeChannelMapper(unread))
        val channel = QChatUpdateChannelResult(QChatChannel(1, 2, "news", "daily"))
        assertEquals(QChatChannelInfo(1, 2, "news", "daily"), updateChannelMapper(channel))
        val message = QChatMessage(1, 2, "a", "hi")
        // assertSame: the kit result wraps the SDK's message object itself, not an equal copy.
        assertSame(message, sendMessageMapper(QChatSendMessageResult(message))?.message)
        assertSame(message, resendMessageMapper(QChatSendMessageResult(message))?.message)
        assertSame(message, deleteMessageMapper(QChatDeleteMessageResult(message))?.message)
    }

    @Test
    fun missingPartsMapToNull() = runBlocking {
        // A subscribe result with a null list maps to null rather than to an empty list.
        assertNull(subscribeChannelMapper(QChatSubscribeChannelResult(null)))
        assertNull(updateChannelMapper(null))
        assertNull(sendMessageMapper(QChatSendMessageResult(null)))
        assertNull(deleteMessageMapper(null))
    }
}
