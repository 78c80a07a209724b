/*
 * Turns the NERtc engine's statistics callbacks into room-level listener events. The first
 * listener added installs one NERtcStatsObserver on the room's RTCRepository. Removing the last
 * listener, or calling stopListeningRtcStatsEvent directly, empties the registry and detaches that
 * observer. Each callback converts the SDK objects into NERoom model objects. Remote rtc uids are
 * resolved to member userUuids through roomData.rtcId2members, and entries with no matching member
 * are dropped. The alreadyListeningRtcStats flag is the only state shared between add, remove and
 * stop, and it keeps the observer from being installed twice.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo
import com.netease.lava.nertc.sdk.stats.NERtcStats
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomRtcStatsListener
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcNetworkQualityInfo
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoLayerSendStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoRecvStats
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcVideoSendStats
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository

/**
 * One helper serves one RoomData. The repository it talks to is chosen by that room's roomUuid.
 */
internal class RtcStatsHelper(private val roomData: RoomData) {
    /**
     * Every SDK stats callback fans out to all listeners held here.
     */
    private val statsListenerRegistry = ListenerRegistry<NERoomRtcStatsListener>()
    /**
     * True from the first add until stop. While it is true, later adds reuse the observer that is
     * already installed instead of setting it again.
     */
    private var alreadyListeningRtcStats = false

    /**
     * Lazy, so the repository is looked up on the first start or stop, not when the helper is
     * constructed.
     */
    private val rtcRepo by lazy {
        RTCRepository.getInstance(roomData.roomUuid)
    }

    /**
     * The listener is registered before the observer is installed, so the very first stats
     * callback already reaches it.
     */
    fun addRtcStatsListener(listener: NERoomRtcStatsListener) {
        statsListenerRegistry.addListener(listener)
        if (!alreadyListeningRtcStats) {
            startListeningRtcStatsEvent()
            alreadyListeningRtcStats = true
        }
    }

    /**
     * When the registry becomes empty, the observer is torn down. This also happens when the
     * listener was never registered and the registry was already empty; stop then just sets a null
     * observer again.
     */
    fun removeRtcStatsListener(listener: NERoomRtcStatsListener) {
        statsListenerRegistry.removeListener(listener)
        if (statsListenerRegistry.size == 0) {
            stopListeningRtcStatsEvent()
        }
    }

    /**
     * Passing a new observer replaces whatever observer the repository held before.
     */
    private fun startListeningRtcStatsEvent() {
        RoomLog.i(TAG, "startListeningRtcStatsEvent")
        rtcRepo.setStatsObserver(object : NERtcStatsObserver {
            override fun onRtcStats(neRtcStats: NERtcStats?) {
                // notifyListeners runs this block once per listener, with the listener as argument
                // (it). The SDK object is therefore converted anew for each listener.
                statsListenerRegistry.notifyListeners {
                    // A null stats object produces no call at all, so listeners only ever receive
                    // a non-null NERoomRtcStats.
                    if (neRtcStats != null) {
                        // The arguments are positional, so they must stay in the same order as
                        // NERoomRtcStats's constructor parameters. Swapping two numeric fields of
                        // the same type would compile but mislabel the data.
                        it.onRtcStats(NERoomRtcStats(
                            neRtcStats.txBytes,
                            neRtcStats.rxBytes,
                            neRtcStats.cpuAppUsage,
                            neRtcStats.cpuTotalUsage,
                            neRtcStats.memoryAppUsageRatio,
                            neRtcStats.memoryTotalUsageRatio,
                            neRtcStats.memoryAppUsageInKBytes.toLong(),
                            neRtcStats.totalDuration.toLong(),
                            neRtcStats.txAudioBytes,
                            neRtcStats.txVideoBytes,
                            neRtcStats.rxAudioBytes,
                            neRtcStats.rxVideoBytes,
                            neRtcStats.rxAudioKBitRate,
                            neRtcStats.rxVideoKBitRate,
                            neRtcStats.txAudioKBitRate,
                            neRtcStats.txVideoKBitRate,
                            neRtcStats.upRtt.toLong(),
                            neRtcStats.downRtt.toLong(),
                            neRtcStats.txAudioPacketLossRate,
                            neRtcStats.txVideoPacketLossRate,
                            neRtcStats.txAudioPacketLossSum,
                            neRtcStats.txVideoPacketLossSum,
                            neRtcStats.txAudioJitter,
                            neRtcStats.txVideoJitter,
                            neRtcStats.rxAudioPacketLossRate,
                            neRtcStats.rxVideoPacketLossRate,
                            neRtcStats.rxAudioPacketLossSum.toLong(),
                            neRtcStats.rxVideoPacketLossSum,
                            neRtcStats.rxAudioJitter,
                            neRtcStats.rxVideoJitter
                        ))
                    }
                }
            }

            override fun onLocalAudioStats(neRtcAudioStats: NERtcAudioSendStats?) {
                statsListenerRegistry.notifyListeners {
                    // A null stats object or an empty audioLayers list suppresses the callback, so
                    // listeners never get empty local audio stats.
                    if (neRtcAudioStats != null && !neRtcAudioStats.audioLayers.isNullOrEmpty()) {
                        val layerStats = ArrayList<NERoomRtcAudioLayerSendStats>()
                        // Only kNERtcAudioStreamTypeMain maps to Main. Every other stream type is
                        // reported as Sub.
                        neRtcAudioStats.audioLayers.forEach { audioLayer ->
                            layerStats.add(NERoomRtcAudioLayerSendStats(
                                if (audioLayer.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain) NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain else NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub,
                                audioLayer.kbps,
                                audioLayer.lossRate,
                                audioLayer.rtt,
                                audioLayer.volume,
                                audioLayer.numChannels,
                                audioLayer.sentSampleRate,
                                audioLayer.capVolume
                            ))
                        }
                        it.onLocalAudioStats(NERoomRtcAudioSendStats(layerStats))
                    }
                }
            }

            override fun onRemoteAudioStats(neRtcAudioStats: Array<NERtcAudioRecvStats>?) {
                statsListenerRegistry.notifyListeners {
                    // The emptiness check runs before filtering. If none of the uids has a member,
                    // for example a single stat from an unknown uid, listeners still get called
                    // with an empty array.
                    if (neRtcAudioStats != null && neRtcAudioStats.isNotEmpty()) {
                        val newStats = neRtcAudioStats.map { stat ->
                            val layerStats = ArrayList<NERoomRtcAudioLayerRecvStats>()
                            // Layers keep the SDK order. As in the send path, any non-main stream
                            // type becomes Sub.
                            stat.layers.forEach { audioLayer ->
                                layerStats.add(NERoomRtcAudioLayerRecvStats(
                                    if (audioLayer.streamType == NERtcAudioStreamType.kNERtcAudioStreamTypeMain) NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain else NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub,
                                    audioLayer.kbps,
                                    audioLayer.lossRate,
                                    audioLayer.volume,
                                    audioLayer.totalFrozenTime.toLong(),
                                    audioLayer.frozenRate
                                ))
                            }
                            // A uid with no entry in rtcId2members yields a null member, giving an
                            // empty userUuid that the filter below removes.
                            val member = roomData.rtcId2members[stat.uid]
                            NERoomRtcAudioRecvStats(member?.userUuid ?: "", layerStats)
                        }.filter { recvStats ->
                            // Only stats attributable to a known room member are passed on. With
                            // three remote stats and one unknown uid, listeners receive two.
                            recvStats.userUuid.isNotEmpty()
                        }
                        it.onRemoteAudioStats(newStats.toTypedArray())
                    }
                }
            }

            override fun onLocalVideoStats(neRtcVideoStats: NERtcVideoSendStats?) {
                statsListenerRegistry.notifyListeners {
                    if (neRtcVideoStats != null && !neRtcVideoStats.videoLayers.isNullOrEmpty()) {
                        val layerStats = ArrayList<NERoomRtcVideoLayerSendStats>()
                        // Unlike the audio path, layerType is passed through without mapping. All
                        // the frame rate, bitrate and encoder fields are copied as they are.
                        neRtcVideoStats.videoLayers.forEach { videoLayer ->
                            layerStats.add(NERoomRtcVideoLayerSendStats(
                                videoLayer.layerType,
                                videoLayer.capWidth,
                                videoLayer.capHeight,
                                videoLayer.width,
                                videoLayer.height,
                                videoLayer.sendBitrate,
                                videoLayer.encoderOutputFrameRate,
                                videoLayer.captureFrameRate,
                                videoLayer.targetBitrate,
                                videoLayer.encoderBitrate,
                                videoLayer.sentFrameRate,
                                videoLayer.renderFrameRate,
                                videoLayer.encoderName
                            ))
                        }
                        it.onLocalVideoStats(NERoomRtcVideoSendStats(layerStats))
                    }
                }
            }

            override fun onRemoteVideoStats(neRtcVideoStats: Array<NERtcVideoRecvStats>?) {
                statsListenerRegistry.notifyListeners {
                    if (neRtcVideoStats != null && neRtcVideoStats.isNotEmpty()) {
                        val newStats = neRtcVideoStats.map { stat ->
                            val layerStats = ArrayList<NERoomRtcVideoLayerRecvStats>()
                            // The index is ignored, so this is a plain in-order copy of every
                            // received layer.
                            stat.layers.forEachIndexed { _, videoLayer ->
                                layerStats.add(NERoomRtcVideoLayerRecvStats(
                                    videoLayer.layerType,
                                    videoLayer.width,
                                    videoLayer.height,
                                    videoLayer.receivedBitrate,
                                    videoLayer.fps,
                                    videoLayer.packetLossRate,
                                    videoLayer.decoderOutputFrameRate,
                                    videoLayer.rendererOutputFrameRate,
                                    videoLayer.totalFrozenTime.toLong(),
                                    videoLayer.frozenRate,
                                    videoLayer.decoderName
                                ))
                            }
                            // Same member resolution as the audio receive path. Unknown uids
                            // become an empty userUuid and are filtered out below.
                            val member = roomData.rtcId2members[stat.uid]
                            NERoomRtcVideoRecvStats(member?.userUuid ?: "", layerStats)
                        }.filter { recvStats ->
                            recvStats.userUuid.isNotEmpty()
                        }
                        it.onRemoteVideoStats(newStats.toTypedArray())
                    }
                }
            }

            // Network quality covers every user the SDK reports on. An entry survives only if its
            // userId maps to a room member.
            override fun onNetworkQuality(nertcNetworkQuality: Array<NERtcNetworkQualityInfo>?) {
                statsListenerRegistry.notifyListeners {
                    if (nertcNetworkQuality != null && nertcNetworkQuality.isNotEmpty()) {
                        // The member lookup here uses userId, not uid as the receive stats do.
                        // upStatus and downStatus are copied unchanged.
                        val newQualities = nertcNetworkQuality.map { neRtcNetworkQualityInfo ->
                            val member =
                                roomData.rtcId2members[neRtcNetworkQualityInfo.userId]
                            NERoomRtcNetworkQualityInfo(
                                member?.userUuid ?: "",
                                neRtcNetworkQualityInfo.upStatus,
                                neRtcNetworkQualityInfo.downStatus
                            )
                        }.filter { quality ->
                            // Filtering happens after the emptiness check, so an array made only
                            // of unknown users still reaches listeners as an empty array.
                            quality.userUuid.isNotEmpty()
                        }
                        it.onNetworkQuality(newQualities.toTypedArray())
                    }
                }
            }
        })
    }

    /**
     * Public, and also called by removeRtcStatsListener. A direct call drops every registered
     * listener, so a later add starts from an empty registry and reinstalls the observer.
     */
    fun stopListeningRtcStatsEvent() {
        RoomLog.i(TAG, "stopListeningRtcStatsEvent")
        statsListenerRegistry.clear()
        // Setting a null observer stops the repository from delivering any further stats callbacks
        // to this helper.
        rtcRepo.setStatsObserver(null)
        // Resetting the flag lets the next addRtcStatsListener call install a fresh observer.
        alreadyListeningRtcStats = false
    }

    companion object {
        /**
         * Tag used for the start and stop log lines.
         */
        private const val TAG = "RtcStatsHelper"
    }
}
