/*
 * Provides the process-wide entry point of the room SDK. One RoomKitImpl, created eagerly in the
 * companion object, is initialized with a Context and NERoomKitOptions, and isInitialized reports
 * that state. The same instance then hands out the auth, room, message channel, NOS and player
 * services, or any NEBaseService looked up by its class. Global event listeners, language and
 * domain switching, log path and upload, and the generic invokeMethod bridge also go through this
 * single object.
 */
package com.netease.yunxin.kit.roomkit.api

import android.annotation.SuppressLint
import android.content.Context
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NENosService
import com.netease.yunxin.kit.roomkit.api.service.NEPlayerService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.RoomKitImpl
import com.netease.yunxin.kit.xkitbase.XKitHADomainInfoResult
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

interface NERoomKit {
  /**
   * SDK version information.
   * @return SDK version information.
   */
  val sdkVersions: NESDKVersions

  /**
   * RoomKit initialization.
   * @param context  Application or Activity context.
   * @param options  Initialization options
   * @param callback initialize result
   */
  fun initialize(
    context: Context,
    options: NERoomKitOptions,
    callback: NECallback<Unit>,
  )

  /**
   * Whether initialized.
   */
  val isInitialized: Boolean

  /**
   * Gets authentication service.
   * @return Authentication service.
   */
  fun getAuthService(): NEAuthService

  /**
   * Gets room service.
   * @return Room service.
   */
  fun getRoomService(): NERoomService

  /**
   * Gets message channel service.
   * @return message channel service.
   */
  fun getMessageChannelService(): NEMessageChannelService

  /**
   * Gets nos service.
   * @return nos service.
   */
  fun getNosService(): NENosService

  /**
   * Gets player service.
   * @return player service.
   */
  fun getPlayerService(): NEPlayerService

  /**
   * Get a [service](NEBaseService) by Service's Class type.
   * @param type service class
   * @return service implementation
   */
  fun <T : NEBaseService> getService(type: Class<T>): T

  /**
   * Returns a non-null String with no callback, unlike getSDKLogPath, which may return null.
   */
  val deviceId: String

  /**
   * Add global message listener.
   * @param listener  Global message listener.
   */
  fun addGlobalEventListener(listener: NEGlobalEventListener)

  /**
   * Remove global message listener.
   * @param listener  Global message listener.
   */
  fun removeGlobalEventListener(listener: NEGlobalEventListener)

  /**
   * Switch SDK language.
   * @param language language
   */
  fun switchLanguage(language: NERoomLanguage): Int

  /**
  * get sdk log path.
  */
  fun getSDKLogPath(): String?

    /**
    * upload log file.
    * @param callback result suc->data else->null
    */
    fun uploadLog(callback: NECallback<String>?)

    /**
    * switch domain
    * @param domain domain service
    */
    fun switchDomain(domain:String):Int

    /**
     * get available domain
     * @param appKey app key
     * @return available domain
     */
    fun getAvailableDomain(appKey:String):XKitHADomainInfoResult

  /**
   * invoke a method
   * @param method method name
   * @param arguments method parameters
   * @return Returned data, which can be of types String [Map, List, and any type called]. Note that the result is a String type when an exception occurs.
   */
  fun invokeMethod(
    method: String,
    arguments: Map<String, Any?>?,
  ): Any?

  companion object {
    /**
     * NERoomKit instance.
     */
    @SuppressLint("StaticFieldLeak")
    @JvmField
    val instance: NERoomKit = RoomKitImpl()

    /**
     * NERoomKit instance.
     * @return Room kit instance.
     */
    @JvmStatic
    fun getInstance(): NERoomKit = instance
  }
}
