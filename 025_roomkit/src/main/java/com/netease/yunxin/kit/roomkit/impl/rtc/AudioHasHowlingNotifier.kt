/*
 * Suspending wrapper that builds an AudioHasHowlingEvent from its flag and broadcasts it to every
 * listener in the controller's room listener registry.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

/** Notifier for audio howling detection */
internal class AudioHasHowlingNotifier(private val controller: RtcControllerImpl, private val flag: Boolean) {  
  suspend operator fun invoke() {
    controller.roomListenerRegistry.notifyListeners(AudioHasHowlingEvent(flag))
  }
}
