/*
 * Hands a member's added or updated properties, and then its removed ones, to a listener as
 * name-to-value maps; an empty side is not reported.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChange

internal class PropertiesNotice(private val evt: MemberPropertyChange) : (NERoomListener) -> Unit {

    override fun invoke(listener: NERoomListener) {
        val changed = evt.detail.added + evt.detail.updated
        if (changed.isNotEmpty()) {
            listener.onMemberPropertiesChanged(
                evt.source, changed.associate { it.value.name to it.value.value })
        }
        if (evt.detail.removed.isNotEmpty()) {
            listener.onMemberPropertiesDeleted(
                evt.source, evt.detail.removed.associate { it.value.name to it.value.value })
        }
    }
}
