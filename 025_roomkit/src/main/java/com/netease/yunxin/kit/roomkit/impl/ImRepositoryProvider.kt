/*
 * Supplies the IM repository by asking RepositoryCenter for IMRepository on every invocation, so
 * it can be passed as a plain supplier.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter

internal object ImRepositoryProvider : () -> IMRepository {
    override fun invoke(): IMRepository {
        return RepositoryCenter.ofRepo(IMRepository::class.java)
    }
}
