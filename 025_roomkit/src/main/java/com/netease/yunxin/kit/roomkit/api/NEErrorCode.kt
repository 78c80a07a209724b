/*
 * Holds the numeric result codes used by callbacks; NECallback2 and NEDataCallback compare a code
 * against SUCCESS to choose the success or error path.
 */
package com.netease.yunxin.kit.roomkit.api

/** 错误码信息说明 */
object NEErrorCode {

  @JvmField val FAILURE = -1

  /**
   * Zero is the only code that the callback adapters in this package treat as success.
   */
  @JvmField val SUCCESS = 0

  @JvmField val NETWORK_UNAVAILABLE = 100003

  /**
   * This code and REUSE_IM_ACCOUNT_NOT_MATCH below each have a matching message text in
   * NEErrorMsg.
   */
  @JvmField val REUSE_IM_NOT_LOGIN = 100004

  @JvmField val REUSE_IM_ACCOUNT_NOT_MATCH = 100005

  @JvmField val DUPLICATE_CALL = 100008

  @JvmField val CHATROOM_NOT_EXISTS = 110001

  ///////////////////////////////////////////////////////////////////
  ///////////////////////////NECA error///////////////////////////////
  ///////////////////////////////////////////////////////////////////

  /** NECA AccessToken 错误
   * 登录 RoomKit 的 AccessToken 不合法
   */
  @JvmField val UNAUTHORIZED = 402

  /** NECA AccessToken 过期
   * 登录 RoomKit 的 AccessToken 过期
   */
  @JvmField val TOKEN_EXPIRED = 1026

  /** IM & RTC NECA 错误
   * NECA 颁发的 IM & RTC Token 不合法
   */
  @JvmField val INCORRECT_TOKEN = 1027

  ///////////////////////////////////////////////////////////////////
  ///////////////////////////RoomKit code////////////////////////////
  ///////////////////////////////////////////////////////////////////

  /**
   * 房间不存在
   */
  @JvmField val ROOM_NOT_EXISTS = 1004

  /**
   * 被房主锁定
   */
  @JvmField val ROOM_LOCKED = 1019

  /**
   * bad password
   */
  @JvmField val BAD_PASSWORD = 1020

  /**
   * 不在房间中
   */
  @JvmField val ROOM_MEMBER_NOT_EXISTS = 1021

  const val REQUEST_IGNORED = 1501

  /**
   * 候选人不存在
   */
  @JvmField val WAITING_ROOM_MEMBER_NOT_EXISTS = 602003

}
