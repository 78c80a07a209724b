/*
 * Base for objects that apply room events: callers add or remove members, edit room and member
 * states through the editors, then call commit to finish the batch.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberStatesHolder
import com.netease.yunxin.kit.roomkit.impl.model.RoomStatesHolder

internal abstract class EventsDispatcher {

    var ts: Long? = null

    abstract fun addMembers(members: List<RoomMemberImpl>)

    abstract fun removeMembers(members: List<Pair<String, Long?>>)

    abstract fun getMemberStatesEditor(userUuid: String, rtcUid: Long?): RoomMemberStatesHolder?

    abstract val roomStatesEditor: RoomStatesHolder

    /**
     * Does nothing here, so a subclass that gathers changes must override it for them to take
     * effect.
     */
    open fun commit() {}

}
