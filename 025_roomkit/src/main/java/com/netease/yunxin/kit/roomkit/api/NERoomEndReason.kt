/*
 * Lists why a client's room session ended: the client left or kicked itself, another party or
 * device removed it, or the room itself closed.
 */
package com.netease.yunxin.kit.roomkit.api

/**
 * The constants carry no fields, so only name and ordinal tell reasons apart, and UNKNOWN covers a
 * cause that matches none of the others.
 */
enum class NERoomEndReason {
  /**
   * Local leave from room.
   */
  LEAVE_BY_SELF,

  /**
   * Local logout due to data sync error.
   */
  SYNC_DATA_ERROR,

  /**
   * Local kick out.
   */
  KICK_BY_SELF,

  /**
   * Kick out by other device.
   */
  KICK_BY_OTHER_DEVICE,

  /**
   * Remote kick out.
   */
  KICK_OUT,

  /**
   * Room closed by a member.
   */
  CLOSE_BY_MEMBER,

  /**
   * Room ended, leave automatically.
   */
  END_OF_LIFE,

  /**
   * Room ended due to rtc error, leave automatically.
   */
  END_OF_RTC,

  /**
   * All members leaved room.
   */
  ALL_MEMBERS_OUT,

  /**
   * Close room by server.
   */
  CLOSE_BY_BACKEND,

  /**
   * Leave due to user logged from other device or login token expired.
   */
  LOGIN_STATE_ERROR,

  /**
   * Room ended due to connector timeout
   */
  CLOSE_ON_CONNECTOR_SESSION_TIMEOUT,

  /**
   * Reason is unknown.
   */
  UNKNOWN,
}
