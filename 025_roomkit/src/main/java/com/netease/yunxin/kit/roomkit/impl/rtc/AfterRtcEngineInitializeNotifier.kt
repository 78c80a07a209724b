/*
 * On each invocation, tells a global listener that engine initialization has finished, passing the
 * room id (null sent as empty) and the repository's engine wrapper.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

internal class AfterRtcEngineInitializeNotifier(
    private val roomUuid: String?,
    private val repository: RTCRepository
) : (NEGlobalEventListener) -> Unit {
    override fun invoke(listener: NEGlobalEventListener) {
        listener.afterRtcEngineInitialize(roomUuid.orEmpty(), repository.engineWrapper)
    }
}
