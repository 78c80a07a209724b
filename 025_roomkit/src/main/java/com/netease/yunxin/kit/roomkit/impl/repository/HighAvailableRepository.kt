/*
 * Sets up the high-availability service until one call succeeds, and once it is ready, asks it for
 * available domain info for the given app key. An atomic state moves from initial to initializing
 * to success. A failed init returns the state to initial, so a later initialize call tries again.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import android.content.Context

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.XKitHAInitConfig
import com.netease.yunxin.kit.xkitbase.XKitHighAvailableService

import java.util.concurrent.atomic.AtomicInteger

/** 高可用仓库 */
internal object HighAvailableRepository {

  internal const val TAG = "HighAvailableRepository"

  private const val STATE_INITIAL = 0 // 初始化状态
  private const val STATE_INITIALIZING = 1 // 初始化中
  private const val STATE_SUCCESS = 2 // 初始化完成

  private val initState = AtomicInteger(0)

  /**
   * 初始化
   *
   * @param context 应用上下文。
   * @param appKey 应用唯一标识。
   * @param lbsServer LBS/HA服务器地址。
   */
  fun initialize(context: Context, appKey: String, lbsServer: String?) {
    // compareAndSet lets only one caller run init. Concurrent callers skip it, and until it
    // succeeds they also skip the domain lookup.
    if (initState.compareAndSet(STATE_INITIAL, STATE_INITIALIZING)) {
      RoomLog.i(TAG, "initialize")
      val initConfig =
          XKitHAInitConfig(
              RoomLog.getSDKLogPath(context),
              "1.43.1",
              if (RepositoryCenter.isTestServer) 1 else 0,
              lbsServer
          )
      val success = XKitHighAvailableService.init(initConfig)
      RoomLog.i(TAG, "initialize success: $success")
      initState.set(if (success) STATE_SUCCESS else STATE_INITIAL)
    }
    // This runs on every call after success, so repeated initialize calls request domain info
    // again.
    if (isInitialized()) {
      RoomLog.i(TAG, "getAvailableDomainInfo: $appKey")
      XKitHighAvailableService.getAvailableDomainInfo(appKey)
    }
  }

  /** 是否初始化完成 */
  internal fun isInitialized(): Boolean {
    return initState.get() == STATE_SUCCESS
  }
}
