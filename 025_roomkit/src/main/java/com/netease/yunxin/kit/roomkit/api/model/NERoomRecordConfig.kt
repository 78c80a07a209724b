/*
 * Pairs an RTC record type code with a list of record modes.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRecordConfig(val rtcRecordType: Int, val modeList: List<NERoomRecordMode>)
