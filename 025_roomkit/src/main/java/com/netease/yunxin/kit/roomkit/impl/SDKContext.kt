/*
 * Declares the process-wide SDK state that implementation code reads through one shared companion
 * holder, such as options, the Android context, listeners and authorization.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.content.Context

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NESDKVersions

internal interface SDKContext {

  companion object {

    /**
     * Must be assigned before the first read, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var current: SDKContext
  }

  val isInitialized: Boolean

  val sdkVersions: NESDKVersions

  val context: Context

  val options: NERoomKitOptions

  val globalEventListeners: ListenerRegistry<NEGlobalEventListener>

  val authorizationProvider: AuthorizationProvider

  val acceptLanguage: String

  val localizationContext: Context

  val framework: String?

  // @return current user uuid or null
  val currentUserId: String?

  val currentUserAuthorization: UserAuthorization
}
