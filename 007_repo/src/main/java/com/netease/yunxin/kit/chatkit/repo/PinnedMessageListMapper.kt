/*
 * The output keeps the order and size of messageList. pinnedList only adds detail to entries and
 * never adds or drops one.
 */
package com.netease.yunxin.kit.chatkit.repo

import android.text.TextUtils
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessagePin
import com.netease.nimlib.coexist.sdk.v2.message.enums.V2NIMMessageType
import com.netease.yunxin.kit.chatkit.ChatCustomMsgFactory
import com.netease.yunxin.kit.chatkit.coexist.model.IMMessageInfo
import com.netease.yunxin.kit.chatkit.model.MessagePinInfo

// Wraps messages with their pin info and parses custom attachments when a parser is set.
internal fun pinnedMessageListMapper(
    messageList: List<V2NIMMessage>,
    pinnedList: List<V2NIMMessagePin>
): List<IMMessageInfo> {
    val imMessageInfoList = messageList.map {
        // Each message scans the whole pin list. The first pin whose refer has the same client id
        // wins, and any later duplicates are ignored.
        val pinnedMessage = pinnedList.firstOrNull { pinnedMessage ->
            pinnedMessage?.messageRefer?.messageClientId == it.messageClientId
        }
        val messageInfo = IMMessageInfo(it)
        // Messages with no matching pin keep their default pinOption.
        pinnedMessage?.let { option ->
            messageInfo.pinOption = MessagePinInfo(option)
        }
        messageInfo
    }

    // The parser is read again inside the loop. Only custom messages with non-empty raw text get a
    // parsed attachment; others keep their existing one.
    ChatCustomMsgFactory.customParse?.let {
        imMessageInfoList.forEach { messageInfo ->
            if (messageInfo.message.messageType == V2NIMMessageType.V2NIM_MESSAGE_TYPE_CUSTOM &&
                messageInfo.message.attachment != null &&
                !TextUtils.isEmpty(messageInfo.message.attachment?.raw)
            ) {
                messageInfo.attachment =
                    ChatCustomMsgFactory.customParse?.parse(messageInfo.message.attachment?.raw)
            }
        }
    }

    return imMessageInfoList
}
