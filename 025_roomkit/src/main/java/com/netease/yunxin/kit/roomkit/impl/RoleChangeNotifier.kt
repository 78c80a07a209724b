/*
 * Notifies a listener of a member's role change, giving both the old and the new role.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoleChange

internal class RoleChangeNotifier(
    private val roomContext: RoomContextImpl,
    private val evt: MemberPropertyChangeEvent
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // Local permissions are re-evaluated for the member before the listener is told, so this
        // runs once per listener invoked.
        roomContext.handleLocalMemberPermissions(evt.source)
        listener.onMemberRoleChanged(
            evt.source,
            (evt as RoleChange).oldValue,
            (evt as RoleChange).newValue
        )
    }
}
