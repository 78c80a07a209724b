/*
 * Forwards a member's new extension value to a listener's extension-change callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.MemberExtChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

/**扩展信息改变通知*/
internal class MemberExtNotifier(private val evt: MemberPropertyChangeEvent) :
    (NERoomListener) -> Unit {
    /**
     * The cast throws unless the event is a MemberExtChange; only the new value is passed on.
     */
    override fun invoke(listener: NERoomListener) {
        listener.onMemberExtChanged(
            evt.source,
            (evt as MemberExtChange).newValue
        )
    }
}
