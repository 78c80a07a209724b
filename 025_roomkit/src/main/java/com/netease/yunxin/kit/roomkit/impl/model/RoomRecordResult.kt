package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.model.NERoomRecord

/**
 * 房间录制记录
 *
 * @property recordList List<NERoomRecord> 为空表示没有录制记录
 * @constructor
 */
data class RoomRecordResult(
    val recordList: List<NERoomRecord>
)
