/*
 * Bridges an IM FetchCallback to an NECallback: errors pass through their code and message, and
 * success reports code 0 with the mapper's output, by default an unchecked cast of T to U. A null
 * callback drops both.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt

internal class FetchCallbackAdapter<T, U>(
  private val callback: NECallback<in U>?,
  private val mapper: (T?) -> U? = { it as U? }
) : FetchCallback<T> {

  override fun onError(errorCode: Int, errorMsg: String?) {
    with(CallbackExt) { callback?.onResult(errorCode, errorMsg) }
  }

  override fun onSuccess(data: T?) {
    callback?.onResult(0, "Success", mapper(data))
  }
}
