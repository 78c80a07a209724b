package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NERoomSystemDevice
import com.netease.yunxin.kit.roomkit.impl.NERoomSIPCallInfo

/** SIP 功能控制类 */
interface NERoomSIPController : NEBaseController {

  /**
   * 呼叫外部电话号码
   *
   * @param phoneNumber 被呼叫的电话号码
   * @param countryCode 国家码。中国的国家码：86
   * @param name 被呼叫的名字
   * @param callback 操作回调
   */
  fun callByNumber(
      phoneNumber: String,
      countryCode: String,
      name: String?,
      callback: NECallback<NERoomSIPCallInfo>?
  )

  /**
   * 呼叫指定用户列表
   *
   * @param userUuids 用户ID列表
   * @param callback 操作回调
   */
  fun callByUserUuids(userUuids: List<String>, callback: NECallback<Unit>?)

  /**
   * 呼叫指定用户
   *
   * @param userUuid 指定用户ID
   * @param callback 操作回调
   */
  fun callByUserUuid(userUuid: String, callback: NECallback<Unit>?)

  /**
   * 移除呼叫
   *
   * @param userUuid 被叫方用户的userUuid
   * @param callback 操作回调
   */
  fun removeCall(userUuid: String, callback: NECallback<Unit>?)

  /**
   * 取消呼叫
   *
   * @param userUuid 被呼叫方userUuid
   * @param callback 操作回调
   */
  fun cancelCall(userUuid: String, callback: NECallback<Unit>?)

  /**
   * 手动HangUp接口
   *
   * @param userUuid 挂断的userUuid
   * @param callback 操作回调
   */
  fun hangUpCall(userUuid: String, callback: NECallback<Unit>?)

  /**
   * 呼出设备
   *
   * @param device 设备信息
   * @param callback 操作回调
   */
  fun callOutRoomSystem(device: NERoomSystemDevice, callback: NECallback<NERoomSIPCallInfo>?)
}
