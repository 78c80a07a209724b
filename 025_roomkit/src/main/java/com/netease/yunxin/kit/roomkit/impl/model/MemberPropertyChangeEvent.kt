/*
 * Sealed base for member property change events, whose default log line shows the member and its
 * old and new values.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeEvent

internal sealed class MemberPropertyChangeEvent : PropertyChangeEvent {
    /**
     * Narrowed to RoomMemberImpl so toString can read userUuid and name.
     */
    abstract override val source: RoomMemberImpl

    override fun toString(): String {
        return "${javaClass.simpleName}(${source.userUuid}, ${source.name}, $oldValue -> $newValue)"
    }

}
