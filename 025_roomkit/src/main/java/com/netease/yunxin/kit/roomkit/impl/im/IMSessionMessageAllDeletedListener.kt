/*
 * Contract for being told that all messages in one session, identified by id and type, were
 * deleted.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.api.model.NERoomSessionTypeEnum

internal interface IMSessionMessageAllDeletedListener {
    fun onSessionMessageAllDeleted(sessionId: String, sessionType: NERoomSessionTypeEnum)
}
