/*
 * Obtains a whiteboard repository from RepositoryCenter, keyed by the repository class and the
 * room context's authorization provider.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.WhiteboardRepository

internal class WhiteboardRepositoryProvider(private val roomContext: RoomContextImpl) :
    () -> WhiteboardRepository {
  override fun invoke(): WhiteboardRepository {
    return RepositoryCenter.ofRepo(
        WhiteboardRepository::class.java, roomContext.authorizationProvider)
  }
}
