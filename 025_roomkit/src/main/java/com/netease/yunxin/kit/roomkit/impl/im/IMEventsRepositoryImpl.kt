/*
 * Turns the custom peer-to-peer session messages received by IMRepository into one shared flow of
 * session events. A callback flow registers a listener with observeReceiveSessionData, keeps only
 * IMCustomSessionP2PMessage entries, maps each to a SessionCustomMessageEvent and sends it into
 * the flow's channel. When the flow is closed, the listener is removed by passing null. The flow
 * is built lazily once and shared in the global scope only while it has subscribers.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.impl.model.SessionCustomMessageEvent
import com.netease.yunxin.kit.roomkit.impl.model.SessionEvent
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onFailure
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

internal class IMEventsRepositoryImpl(private val imRepository: IMRepository) :
    IMEventsRepository {
    companion object {
        private const val TAG = "IMEventsRepository"
    }

    /**
     * Every caller gets the same lazily built shared flow, so all collectors share a single
     * listener registration.
     */
    override val sessionEvents: Flow<SessionEvent>
        get() = _sessionEvents

    // custom p2p session messages, converted to session events
    private val _sessionEvents: Flow<SessionEvent> by lazy {
        // The buffer(0, DROP_OLDEST) applied below conflates this channel: a slow collector sees
        // only the newest undelivered event, and older ones are lost.
        callbackFlow<SessionCustomMessageEvent> {
            imRepository.observeReceiveSessionData { data ->
                data.filterIsInstance<IMCustomSessionP2PMessage>()
                    .onEach {
                    }
                    .map { message ->
                        SessionCustomMessageEvent(
                            message.sessionId,
                            message.sessionType,
                            message.messageId,
                            message.attachment,
                            message.time
                        )
                    }
                    .onEach {
                        RoomLog.i(TAG, "receive chatroom channel room event: ${it.javaClass.simpleName}")
                        // A failed send is only logged and the event is dropped, so the listener
                        // callback never throws.
                        this@callbackFlow.trySend(it).onFailure { exp ->
                            RoomLog.i(TAG, "send chatroom channel room event fail: ${exp?.message}")
                        }
                    }
            }
            awaitClose {
                RoomLog.i(TAG, "stop observe session data")
                // WhileSubscribed stops upstream when the last collector leaves, which runs this
                // block; a later subscriber registers again and sees no earlier events, since
                // nothing is replayed.
                imRepository.observeReceiveSessionData(null)
            }
        }.buffer(0, onBufferOverflow = BufferOverflow.DROP_OLDEST)
            .shareIn(CoroutineRunner.globalScope, SharingStarted.WhileSubscribed())
    }
}
