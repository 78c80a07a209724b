/*
 * Converts an NERtc SDK audio frame into the room kit's own audio frame model, copying each format
 * field and the sample data one to one.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame
import com.netease.lava.nertc.sdk.audio.NERtcAudioType
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFormat
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrame
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioType

internal fun NERtcAudioFrame.toRoomKitRtcAudioFrame() = NERoomRtcAudioFrame(
    format = NERoomRtcAudioFormat(
        type = when (this.format.type) {
            // The when covers both SDK audio types, so it needs no else branch.
            NERtcAudioType.kAudioTypeUnknown -> NERoomRtcAudioType.UNKNOWN
            NERtcAudioType.kAudioTypePCM16 -> NERoomRtcAudioType.PCM16
        },
        channels = this.format.channels,
        sampleRate = this.format.sampleRate,
        bytesPerSample = this.format.bytesPerSample,
        samplesPerChannel = this.format.samplesPerChannel
    ),
    data = this.data
)
