/*
 * Reports the main-process IM SDK initialization result once to the callback, storing the outcome
 * in IMRepositoryImpl.hasInitialized before the callback runs.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.Observer
import com.netease.yunxin.kit.corekit.im.IMKitClient
import com.netease.yunxin.kit.roomkit.api.NECallback

// One-shot observer: unregisters itself once the main process init result arrives.
class InitializeObserver(private val callback: NECallback<Unit>) : Observer<Boolean> {
  override fun onEvent(success: Boolean) {
    IMKitClient.getSDKLifecycleObserver()
      .observeMainProcessInitCompleteResult(this, false)
    IMRepositoryImpl.hasInitialized = success
    // Code 0 means success and -1 means failure.
    callback.onResult(if (success) 0 else -1, if (success) "Success" else "IM initialize error", Unit)
  }
}
