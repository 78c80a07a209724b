/*
 * Forwards every NERoomKit call to the wrapped kit by delegation, except initialize, which first
 * sets up RoomReporter with the context and app key.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter

class RoomKitImplWithReporter(
    private val roomKit: NERoomKit = RoomKitImpl()
) : NERoomKit by roomKit {
  override fun initialize(context: Context, options: NERoomKitOptions, callback: NECallback<Unit>) {
    RoomReporter.init(options.extras["noReport"] != "1", options.extras["enableReportLog"] == "1", context, options.appKey)
    // The callback is passed on unchanged, so the result comes only from the wrapped kit.
    roomKit.initialize(context, options, callback)
  }
}
