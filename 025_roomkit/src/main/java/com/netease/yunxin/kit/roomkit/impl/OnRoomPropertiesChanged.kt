/*
 * Splits a room property event into up to two callbacks for one listener. Added and updated
 * entries are merged into a single name-to-value map for onRoomPropertiesChanged, and removed
 * entries are sent separately to onRoomPropertiesDeleted. Each callback is logged first and is
 * skipped when its input is empty. When both kinds are present in one event, the changed callback
 * always runs before the deleted one.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyChange

/** Notifies a room listener that room properties were changed or deleted. */
internal class OnRoomPropertiesChanged(
    private val evt: RoomInfoChangeEvent,
    private val roomContext: RoomContextImpl
) : (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        if (
            (evt as RoomPropertyChange).detail.added.isNotEmpty() ||
                evt.detail.updated.isNotEmpty()
        ) {
            // Added entries are put first and updated entries second, so a name present in both
            // keeps the updated value. For example, added a=1 and updated a=2 give {a=2}. Within
            // one collection, associate keeps the last entry for a repeated name.
            buildMap {
                    putAll(
                        evt.detail.added.let { added ->
                            added.asSequence().associate { it.value.name to it.value.value }
                        }
                    )
                    putAll(
                        evt.detail.updated.let { updated ->
                            updated.asSequence().associate { it.value.name to it.value.value }
                        }
                    )
                }
                .let { properties ->
                    roomContext.eventLog("onRoomPropertiesChanged", "properties=$properties")
                    listener.onRoomPropertiesChanged(properties)
                }
        }

        // This check is independent of the one above, so a single event can trigger both
        // callbacks.
        if (evt.detail.removed.isNotEmpty()) {
            // The deleted map still carries each removed property's value, not only its name.
            buildMap {
                    putAll(
                        evt.detail.removed.let { removed ->
                            removed.asSequence().associate { it.value.name to it.value.value }
                        }
                    )
                }
                .let { properties ->
                    roomContext.eventLog("onRoomPropertiesDeleted", "properties=$properties")
                    listener.onRoomPropertiesDeleted(properties)
                }
        }
    }
}
