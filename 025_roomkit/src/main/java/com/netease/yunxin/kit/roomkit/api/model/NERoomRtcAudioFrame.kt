/*
 * Pairs an audio format with the ByteBuffer that holds the frame's samples.
 */
package com.netease.yunxin.kit.roomkit.api.model

import java.nio.ByteBuffer

data class NERoomRtcAudioFrame(val format: NERoomRtcAudioFormat, val data: ByteBuffer)
