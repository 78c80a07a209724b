/*
 * Forwards a member's new audio connection state to a listener's audio-connect callback.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.model.AudioConnectedChange
import com.netease.yunxin.kit.roomkit.impl.model.MemberPropertyChangeEvent

internal class AudioConnectStateNotifier(private val evt: MemberPropertyChangeEvent) :
    (NERoomListener) -> Unit {
    override fun invoke(listener: NERoomListener) {
        // The cast throws unless the event is an AudioConnectedChange; the new value is passed as
        // is.
        listener.onMemberAudioConnectStateChanged(
            evt.source,
            (evt as AudioConnectedChange).newValue
        )
    }
}
