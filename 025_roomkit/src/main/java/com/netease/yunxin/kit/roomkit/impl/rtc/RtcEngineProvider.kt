/*
 * Supplies the engine by calling NERtcEx.getInstance each time the lambda is invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcEx

internal val RtcEngineProvider = { NERtcEx.getInstance() }
