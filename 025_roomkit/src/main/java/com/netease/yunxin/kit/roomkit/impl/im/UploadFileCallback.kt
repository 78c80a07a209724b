/*
 * Relays the result of an IM file upload to an optional NECallback<String> and logs every outcome
 * under the IMRepositoryImplV2 tag. A success passes the result with code 0, a failure passes the
 * SDK code, and an exception is reported as -1 with its message.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.RequestCallback
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class UploadFileCallback(private val callback: NECallback<String>?) :
  RequestCallback<String> {
  override fun onSuccess(result: String?) {
    RoomLog.i("IMRepositoryImplV2", "Upload file success: $result")
    callback?.onResult(0, "Success", result)
  }

  override fun onFailed(code: Int) {
    val msg = "Upload file failed, code: $code"
    RoomLog.e("IMRepositoryImplV2", msg)
    // with(CallbackExt) brings its two-argument onResult into scope. If callback is null, no
    // result is delivered, but the log line is still written.
    with(CallbackExt) { callback?.onResult(code, msg) }
  }

  override fun onException(exception: Throwable?) {
    val msg = "Upload file exception: ${exception?.message}"
    RoomLog.e("IMRepositoryImplV2", msg)
    with(CallbackExt) { callback?.onResult(-1, msg) }
  }
}
