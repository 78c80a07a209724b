/*
 * Suspend predicate that holds only for the LOGINED status; every other status gives false.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.StatusCode

internal class LoggedInCheck : suspend (StatusCode) -> Boolean {
  override suspend fun invoke(status: StatusCode): Boolean {
    return status == StatusCode.LOGINED
  }
}
