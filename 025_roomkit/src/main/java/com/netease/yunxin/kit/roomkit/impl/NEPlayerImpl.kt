/*
 * Controls playback of one stream by forwarding each call to the shared RTC repository, always
 * tagged with this player's streamId. Every method logs the call, then returns 0 whatever the
 * repository does. The canvas and the mute flags are kept locally as the last values passed in.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.lava.nertc.sdk.cdn.NERtcPlayStreamingConfig
import com.netease.yunxin.kit.roomkit.api.service.NEPlayer
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

class NEPlayerImpl(override val streamId: String) : NEPlayer {

    private var canvas: NERoomVideoView? = null
    private var videoMuted = false
    private var audioMuted = false

    /**
     * The repository is fetched only on first use, so creating a player does not touch the RTC
     * layer.
     */
    private val rtcRepository: RTCRepository by lazy { RTCRepository.getInstance(null) }

    override fun setupCanvas(view: NERoomVideoView): Int {
        apiLog("setupCanvas view=$view")
        canvas = view
        rtcRepository.setupPlayStreamingCanvas(view, streamId)
        return 0
    }

    override fun start(config: NEPlayStreamingConfig): Int {
        apiLog("start config=$config")
        // Each field of the kit's config is copied unchanged into the RTC SDK's play streaming
        // config.
        val nertcPlayStreamingConfig = NERtcPlayStreamingConfig().apply {
            streamingUrl = config.streamingUrl
            playOutDelay = config.playOutDelay
            reconnectTimeout = config.reconnectTimeout
            muteAudio = config.muteAudio
            muteVideo = config.muteVideo
            pausePullStream = config.pausePullStream
        }
        rtcRepository.startPlayStreaming(streamId, nertcPlayStreamingConfig)
        return 0
    }

    override fun stop(): Int {
        apiLog("stop")
        rtcRepository.stopPlayStreaming(streamId)
        return 0
    }

    /**
     * Pause and resume use the same streamId as start, so they act on the stream that start began.
     */
    override fun pause(): Int {
        apiLog("pause")
        rtcRepository.pausePlayStreaming(streamId)
        return 0
    }

    override fun resume(): Int {
        apiLog("resume")
        rtcRepository.resumePlayStreaming(streamId)
        return 0
    }

    override fun muteAudio(mute: Boolean): Int {
        apiLog("muteAudio mute=$mute")
        audioMuted = mute
        rtcRepository.muteAudioForPlayStreaming(streamId, mute)
        return 0
    }

    override fun muteVideo(mute: Boolean): Int {
        apiLog("muteVideo mute=$mute")
        videoMuted = mute
        rtcRepository.muteVideoForPlayStreaming(streamId, mute)
        return 0
    }

    companion object {
        private const val TAG = "NEPlayer"
        private const val COMPONENT_TAG = "[ROOM]"
    }

    /**
     * Every API call is logged under the player tag and the room component tag.
     */
    private fun apiLog(log: String) {
        RoomLog.api(TAG, COMPONENT_TAG, log)
    }

}
