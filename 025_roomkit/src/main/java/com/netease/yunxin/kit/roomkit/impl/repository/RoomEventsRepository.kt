/*
 * The room events that arrive over IM pass-through and chatroom messages, as one flow.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import kotlinx.coroutines.flow.Flow

internal interface RoomEventsRepository : BaseRepository {
  val roomEvents: Flow<RoomEvent>
}
