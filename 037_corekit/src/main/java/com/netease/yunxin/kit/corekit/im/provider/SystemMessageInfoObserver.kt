package com.netease.yunxin.kit.corekit.im.provider

import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfo

/** Told of each system notice that arrives. */
interface SystemMessageInfoObserver {
    fun onEvent(info: SystemMessageInfo)
}
