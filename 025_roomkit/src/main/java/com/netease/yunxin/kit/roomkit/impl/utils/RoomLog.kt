/*
 * Sends the kit's logging to the shared XKit logger, tagging every message with the RoomKit module
 * name and giving fixed forms to API, event and result lines. init must run with an application
 * context to set up the logger. The other helpers only format text and pass it on. Two helpers
 * also return log folder paths built from the NIM extra log path.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.netease.yunxin.kit.corekit.XKitLog
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.xkitbase.XKitLog as XKitBaseLog

object RoomLog {
  private const val MODULE = "RoomKit"

  fun init(applicationContext: Context) {
    XKitLog.initLogger(applicationContext, XKitBaseLogger)
  }

  fun i(tag: String, log: String) = XKitBaseLog.i(tag, MODULE, log)

  fun w(tag: String, log: String) = XKitBaseLog.w(tag, MODULE, log)

  fun d(tag: String, log: String) = XKitBaseLog.d(tag, MODULE, log)

  fun e(tag: String, log: String) = XKitBaseLog.e(tag, MODULE, log)

  /**
   * Adds the stack trace to the message so both are written as one entry. Log.getStackTraceString
   * returns an empty string for a null throwable.
   */
  fun e(tag: String, log: String, throwable: Throwable?) =
    XKitBaseLog.e(tag, MODULE, "$log \n ${Log.getStackTraceString(throwable)}")

  fun api(tag: String, componentTag: String, log: String) = i(tag, "$componentTag[API] $log")

  fun event(tag: String, componentTag: String, eventName: String, data: String = "") =
    i(tag, "$componentTag[EVENT] $eventName: $data")

  fun eventE(tag: String, componentTag: String, eventName: String, data: String = "") =
    e(tag, "$componentTag[EVENT] $eventName: $data")

  fun result(tag: String, componentTag: String, methodName: String, data: String = "") =
    i(tag, "$componentTag[RESULT] $methodName: $data")

  fun result(
    tag: String,
    componentTag: String,
    methodName: String,
    code: Int,
    message: String?,
    data: Any?
  ) = i(tag, toResultString(componentTag, methodName, code, message, data))

  private fun toResultString(
    componentTag: String,
    methodName: String,
    code: Int,
    message: String?,
    data: Any?
  ): String {
    // Example: code 0 with data "x" and no message gives "tag[RESULT] m: Success(code=0, data=x)".
    // A null message or null data is left out, and any nonzero code reads as Failure.
    val logParts = ArrayList<String>()
    logParts.add("code=$code")
    if (message != null) {
      logParts.add("message=$message")
    }
    if (data != null) {
      logParts.add("data=$data")
    }
    return if (code == 0) {
      "$componentTag[RESULT] $methodName: " + "Success(${logParts.joinToString(", ")})"
    } else {
      "$componentTag[RESULT] $methodName: " + "Failure(${logParts.joinToString(", ")})"
    }
  }

  /** Uploads the SDK logs through the IM repository; the callback gets the uploaded log's address. */
  suspend fun uploadLog(callback: NECallback<String>?) =
    RepositoryCenter.ofRepo(IMRepository::class.java).uploadLogs(callback)

  fun getSDKLogPath(context: Context): String {
    return XKitLog.getNimExtraLogPath(context)
  }

  /** The room kit's own log folder, next to the RTC one under the NIM extra log path. */
  fun getRoomKitRootPath(context: Context): String =
    XKitLog.getNimExtraLogPath(context) + "/roomkit/"

  @SuppressLint("UsingALog")
  fun getNERtcRootPath(context: Context): String {
    // A fixed subfolder under the NIM extra log path. This line writes to android.util.Log
    // directly, which is what the lint suppression covers.
    val nertcRootPath = XKitLog.getNimExtraLogPath(context) + "/nertc/"
    Log.i("RoomLog", "getNERtcRootPath root path: $nertcRootPath")
    return nertcRootPath
  }
}
