/*
 * Forwards audio frames from the RTC engine to a room-level observer, converting each frame before
 * passing it on. The per-user callbacks look up the engine's numeric user id in the room data's
 * rtc id map to get the member's uuid, so they rely on that map being filled. If an id has no
 * member, or the member has no uuid, the frame is dropped without calling the delegate.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.api.NERoomRtcAudioFrameObserver
import com.netease.yunxin.kit.roomkit.impl.model.RoomData

internal class RtcAudioFrameObserverAdapter(
        private val delegate: NERoomRtcAudioFrameObserver,
        private val roomData: RoomData
) : NERtcAudioFrameObserver {

    override fun onRecordFrame(audioFrame: NERtcAudioFrame) {
        delegate.onRecordFrame(audioFrame.toRoomKitRtcAudioFrame())
    }
    override fun onRecordSubStreamAudioFrame(audioFrame: NERtcAudioFrame) {
        delegate.onRecordSubStreamAudioFrame(audioFrame.toRoomKitRtcAudioFrame())
    }
    override fun onPlaybackFrame(audioFrame: NERtcAudioFrame) {
        delegate.onPlaybackFrame(audioFrame.toRoomKitRtcAudioFrame())
    }

    override fun onPlaybackAudioFrameBeforeMixingWithUserID(
            userID: Long,
            audioFrame: NERtcAudioFrame
    ) {
        // The two-argument form reuses the channel-aware overload with channel id 0, and that
        // overload never reads the channel id.
        onPlaybackAudioFrameBeforeMixingWithUserID(userID, audioFrame, 0)
    }

    override fun onPlaybackAudioFrameBeforeMixingWithUserID(
            userID: Long,
            audioFrame: NERtcAudioFrame,
            channelId: Long
    ) {
        (roomData.rtcId2members[userID])?.userUuid?.run {
            // This runs only when the id maps to a member with a non-null uuid, and `this` is that
            // uuid.
            delegate.onPlaybackAudioFrameBeforeMixingWithUserID(this, audioFrame.toRoomKitRtcAudioFrame())
        }
    }
    override fun onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(
            userID: Long,
            audioFrame: NERtcAudioFrame,
            channelId: Long
    ) {
        (roomData.rtcId2members[userID])?.userUuid?.run {
            delegate.onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(this, audioFrame.toRoomKitRtcAudioFrame())
        }
    }
    override fun onPlaybackAudioFrameBeforeMixingForPlayStreaming(
            playStreamId: String,
            audioFrame: NERtcAudioFrame
    ) {
        // Play-stream frames keep their string stream id, so they need no member lookup.
        delegate.onPlaybackAudioFrameBeforeMixingForPlayStreaming(playStreamId, audioFrame.toRoomKitRtcAudioFrame())
    }

    override fun onMixedAudioFrame(audioFrame: NERtcAudioFrame) {
        delegate.onMixedAudioFrame(audioFrame.toRoomKitRtcAudioFrame())
    }
}
