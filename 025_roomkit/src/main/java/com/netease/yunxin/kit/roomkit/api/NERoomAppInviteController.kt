package com.netease.yunxin.kit.roomkit.api

/**
 * NERoomAppInviteController
 */
interface NERoomAppInviteController : NEBaseController {
  /**
   * Call By userUuid List
   * @param userUuids userUuid list
   * @param callback callback
   */
  fun callByUserUuids(userUuids: List<String>, callback: NECallback<Unit>?)

  /**
   * Call By userUuid
   * @param userUuid userUuid
   * @param callback callback
   */
  fun callByUserUuid(userUuid: String, callback: NECallback<Unit>?)

  /**
   * Remove Call
   * @param userUuid userUuid
   * @param callback callback
   */
  fun removeCall(userUuid: String, callback: NECallback<Unit>?)

  /**
   * Cancel Call
   * @param userUuid userUuid
   * @param callback callback
   */
  fun cancelCall(userUuid: String, callback: NECallback<Unit>?)
}
