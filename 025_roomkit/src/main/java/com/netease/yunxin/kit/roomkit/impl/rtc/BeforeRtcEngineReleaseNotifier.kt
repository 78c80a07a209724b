/*
 * On each invocation, tells a global listener that the engine is about to be released, passing the
 * room id (null sent as empty) and the engine wrapper.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener

internal class BeforeRtcEngineReleaseNotifier(
    private val roomUuid: String?,
    private val repository: RTCRepository
) : (NEGlobalEventListener) -> Unit {
    override fun invoke(listener: NEGlobalEventListener) {
        listener.beforeRtcEngineRelease(roomUuid.orEmpty(), repository.engineWrapper)
    }
}
