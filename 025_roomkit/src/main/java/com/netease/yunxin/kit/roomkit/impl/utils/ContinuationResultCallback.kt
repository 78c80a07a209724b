/*
 * Bridges an NECallback to a suspended coroutine: onResult resumes the continuation once, bundling
 * code, message and data into an NEResult.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ContinuationResultCallback<T>(private val continuation: Continuation<NEResult<T>>) :
  NECallback<T> {
  override fun onResult(code: Int, message: String?, data: T?) {
    continuation.resume(NEResult(code = code, msg = message, data = data))
  }
}
