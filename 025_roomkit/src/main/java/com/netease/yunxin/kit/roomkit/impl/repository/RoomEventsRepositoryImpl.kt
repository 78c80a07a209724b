/*
 * Merges room events from two IM channels, pass-through data and chatroom custom messages, into
 * one shared flow. When collection starts, a callback flow registers a receiver on each channel.
 * Each receiver parses payloads through RoomEventFactory and pushes the events into a buffered
 * channel. awaitClose detaches both receivers when collection ends. shareIn keeps a single
 * upstream for all collectors of roomEvents.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NEYidunAntiSpamRes
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomCustomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessage
import com.netease.yunxin.kit.roomkit.impl.im.IMChatroomMessageListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventFactory
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

/**
 * Room events Repository 实现类
 *
 * 监听透传消息与聊天室自定义消息中的房间事件
 *
 * @param imRepository IM 所有操作接口
 */
internal class RoomEventsRepositoryImpl(private val imRepository: IMRepository) :
    RoomEventsRepository {

    companion object {
        private const val TAG = "RoomEventsRepository"
    }

    /**
     * Built once per instance, and nothing is registered until a collector subscribes. DROP_OLDEST
     * discards the oldest unread events when collectors lag. WhileSubscribed starts the upstream
     * for the first subscriber and stops it once the last one leaves. A replay of 0 gives late
     * subscribers no past events.
     */
    private val _roomEventFlow by lazy {
        callbackFlow<RoomEvent> {
            imRepository.observePassThroughData { data ->
                val event = RoomEventFactory.parseEvent(data) ?: return@observePassThroughData
                RoomLog.i(TAG, "receive passthrough channel room event: ${event.javaClass.simpleName}")
                // trySend never suspends inside the callback. If it fails, for example after the
                // channel has closed, the failure is only logged and the event is lost.
                trySend(event).run {
                    if (isFailure) {
                        RoomLog.i(TAG, "send passthrough channel room event fail: ${exceptionOrNull()?.message}")
                    }
                }
            }
            val chatroomMessageListener = object : IMChatroomMessageListener {
                override fun onReceiveIMChatroomMessage(
                    chatroomId: String,
                    messages: List<IMChatroomMessage>
                ) {
                    // Only custom messages are parsed, from their attachStr, and messages that
                    // yield null are skipped.
                    messages.filterIsInstance<IMChatroomCustomMessage>()
                        .onEach {
                        }
                        .mapNotNull { RoomEventFactory.parseEventFromChatroomChannel(it.attachStr) }
                        .onEach {
                            RoomLog.i(
                                TAG,
                                "receive chatroom channel room event: ${it.javaClass.simpleName}"
                            )
                            trySend(it).run {
                                if (isFailure) {
                                    RoomLog.i(
                                        TAG,
                                        "send chatroom channel room event fail: ${exceptionOrNull()?.message}"
                                    )
                                }
                            }
                        }

                }

                // Attachment progress and anti-spam interceptions carry no room events, so these
                // callbacks do nothing.
                override fun onIMMessageAttachmentProgress(
                    messageUuid: String,
                    transferred: Long,
                    total: Long
                ) {
                    // nothing to do
                }

                override fun onIMAntiSpamMessageIntercepted(
                    messageUuid: String,
                    antiSpamRes: NEYidunAntiSpamRes
                ) {
                    // nothing to do
                }
            }

            imRepository.addChatroomMessageListener(chatroomMessageListener)

            // Suspends until the collector is cancelled, which happens when the last shared
            // subscriber leaves.
            awaitClose {
                RoomLog.i(TAG, "stop observe pass through data")
                // Passes null in place of the callback registered above.
                imRepository.observePassThroughData(null)
                imRepository.removeChatroomMessageListener(chatroomMessageListener)
            }
        }.buffer(onBufferOverflow = BufferOverflow.DROP_OLDEST)
            .shareIn(
                CoroutineRunner.globalScope,
                SharingStarted.WhileSubscribed(),
                0
            )

    }

    /**
     * Every read returns the same shared flow.
     */
    override val roomEvents: Flow<RoomEvent>
        get() = _roomEventFlow
}
