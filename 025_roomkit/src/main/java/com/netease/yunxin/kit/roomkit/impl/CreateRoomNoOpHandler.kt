/*
 * A create-room result handler that accepts any result and ignores it.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult

private object CreateRoomNoOpHandler : (CreateRoomResult) -> Unit {
    override fun invoke(result: CreateRoomResult) { }
}
