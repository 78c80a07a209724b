/*
 * Supplies the IM events repository by asking RepositoryCenter for IMEventsRepository each time
 * the function is invoked.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMEventsRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter

private object IMEventsRepositoryProvider : () -> IMEventsRepository {
    override fun invoke(): IMEventsRepository {
        return RepositoryCenter.ofRepo(IMEventsRepository::class.java)
    }
}
