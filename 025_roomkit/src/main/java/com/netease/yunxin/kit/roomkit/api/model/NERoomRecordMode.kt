/*
 * Wraps one integer record mode; NERoomRecordConfig keeps a list of these.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomRecordMode(val mode: Int)
