/*
 * Member property change event that records a member's role before and after the change, with the
 * member as the source.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NERoomRole

internal class RoleChange(
    override val source: RoomMemberImpl,
    override val oldValue: NERoomRole,
    override val newValue: NERoomRole
) : MemberPropertyChangeEvent()
