/*
 * Turns a room event into its short name through getSimpleName, for use wherever an event-to-text
 * function is taken.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.getSimpleName

internal object RoomEventSimpleNameMapper : (RoomEvent) -> CharSequence {
    override fun invoke(event: RoomEvent): CharSequence {
        return event.getSimpleName()
    }
}
