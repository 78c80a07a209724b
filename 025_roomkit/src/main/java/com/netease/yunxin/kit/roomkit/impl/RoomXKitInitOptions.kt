/*
 * Supplies log settings for XKit initialization: verbose level, with files under the RoomKit root
 * path derived from the context.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context
import androidx.annotation.Keep
import com.netease.yunxin.kit.corekit.XKitInitOptions
import com.netease.yunxin.kit.corekit.XKitLogLevel
import com.netease.yunxin.kit.corekit.XKitLogOptions
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
class RoomXKitInitOptions : XKitInitOptions {
    override fun logOption(context: Context): XKitLogOptions =
        XKitLogOptions.Builder()
            .level(XKitLogLevel.VERBOSE)
            .path(RoomLog.getRoomKitRootPath(context))
            .build()
}
