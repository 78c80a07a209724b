/*
 * Tells a listener that a member's connected device list changed, passing only the member and no
 * list or event detail.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class ConnectedDeviceListNotifier(private val evt: MemberPropertyChangeEvent) :
    (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        listener.onMemberConnectedDeviceListChanged(evt.source)
    }
}
