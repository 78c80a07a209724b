/*
 * Serves as a supplier function that, each time it is invoked, asks RepositoryCenter for the
 * RoomEventsRepository and returns it.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomEventsRepository

private object RoomEventsRepositoryProvider : () -> RoomEventsRepository {
    override fun invoke(): RoomEventsRepository {
        return RepositoryCenter.ofRepo(RoomEventsRepository::class.java)
    }
}
