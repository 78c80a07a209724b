/*
 * Sends RoomKit report events to the XKit report service, tagged with the current user id. init
 * sets the enable flag on every call, but only the main process configures the service. The
 * service is initialized with the device id once, while debug logging and module registration
 * repeat on each call. reportEvent drops events while reporting is disabled.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.content.Context
import com.netease.yunxin.kit.common.utils.isMainProcess
import com.netease.yunxin.kit.corekit.XKitDeviceId
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.xkitbase.report.Event
import com.netease.yunxin.kit.xkitbase.report.XKitReportService

@SuppressLint("StaticFieldLeak")
object RoomReporter : BaseRoomReporter {

  /**
   * Changes only after a main-process init, so a call from another process leaves the one-time
   * setup pending.
   */
  private var firstRun = true
  var isReportEnabled = false

  fun init(enabled: Boolean, enableDebugLog: Boolean, context: Context, appKey: String) {
    isReportEnabled = enabled
    if (context.isMainProcess) {
      if (firstRun) {
        XKitReportService.init(context).setCommonProperty(
          "deviceId",
          XKitDeviceId.value
        )
      }
      XKitReportService.enableDebugLog(enableDebugLog)
      XKitReportService.registerModule(
        "RoomKit",
        NERoomKit.getInstance().sdkVersions.roomKitVersion,
        appKey
      )
      firstRun = false
    }
  }

  override fun reportEvent(event: Event) {
    if (isReportEnabled) {
      XKitReportService.reportEvent("RoomKit", SDKContext.current.currentUserId, event)
    }
  }
}
