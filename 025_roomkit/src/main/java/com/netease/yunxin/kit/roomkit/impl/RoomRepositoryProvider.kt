/*
 * Factory that fetches the RoomRepository from RepositoryCenter using the room context's
 * authorization provider, so repository calls carry that room's authorization.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RoomRepository

internal class RoomRepositoryProvider(private val roomContext: RoomContextImpl) : () -> RoomRepository {
    override fun invoke(): RoomRepository {
        return RepositoryCenter.ofRepo(
            RoomRepository::class.java,
            roomContext.authorizationProvider
        )
    }
}
