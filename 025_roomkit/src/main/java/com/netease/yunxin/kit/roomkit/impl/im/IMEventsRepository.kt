/*
 * Declares the flow of session events that the IM layer offers to its collectors.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.impl.model.SessionEvent
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository

import kotlinx.coroutines.flow.Flow

internal interface IMEventsRepository : BaseRepository {

    val sessionEvents: Flow<SessionEvent>
}
