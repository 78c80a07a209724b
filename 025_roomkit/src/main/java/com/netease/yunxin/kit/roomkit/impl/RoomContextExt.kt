/*
 * Extension helpers gate controller calls on isSupported, either by throwing NEResultException(-1)
 * or by reporting -1 to a callback. They also tag report events with the joined room's
 * identifiers.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.NEResultException
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent

internal fun NEBaseController.ensureSupportedOrThrow() = if (isSupported()) {
  true
} else {
  throw NEResultException(-1, "Feature Unsupported")
}

/**
 * If the feature is unsupported and callback is null, the action is skipped and nothing is
 * reported.
 */
internal inline fun <T> NEBaseController.ensureSupportedThenRun(callback: NECallback<T>?, action: () -> Unit) {
  if (isSupported()) {
    action()
  } else if (callback != null) {
    // Brings CallbackExt's members into scope for the two-argument onResult call.
    with(CallbackExt) {
      callback.onResult(-1, "Feature unsupported")
    }
  }
}

internal fun IntervalEvent.addCommonParams(joinInfo: JoinRoomResult){
  addParam("roomUuid", joinInfo.room.roomUuid)
  addParam("roomArchiveId", joinInfo.room.roomArchiveId)
  addParam("channelId", joinInfo.room.rtcCid)
  addParam("rtcUid", joinInfo.member.rtcUid)
}
