/*
 * Turns an IM login result into an NECallback result. Failures are logged and passed on with the
 * SDK's own code and message, and success completes the callback.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.yunxin.kit.corekit.im.login.LoginCallback
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

class LoginResultCallback(
  private val callback: NECallback<Unit>,
  private val repository: IMRepositoryImpl
) : LoginCallback<LoginInfo> {
  override fun onError(errorCode: Int, errorMsg: String) {
    RoomLog.i("IMRepositoryImpl", "login failure code=$errorCode msg=$errorMsg")
    callback.onResult(errorCode, errorMsg)
  }

  override fun onSuccess(data: LoginInfo?) {
    callback.successWith(Unit)
    // The repository sets up its observers only after the caller has been told of success.
    repository.setupObservers(true)
  }
}
