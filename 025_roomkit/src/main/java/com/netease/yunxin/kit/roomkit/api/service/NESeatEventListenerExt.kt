/*
 * Collects optional callbacks for seat-request events (submitted, cancelled, approved, rejected),
 * each with a seat index, a user and an optional extended string. Every method has an empty body,
 * so a subclass overrides only the events it cares about and the rest do nothing.
 */
package com.netease.yunxin.kit.roomkit.api.service

/**
 * Abstract but with no abstract members, so it cannot be created directly, yet a subclass need not
 * override anything.
 */
abstract class NESeatEventListenerExt {
  /**
   * Called when the user submit the seat request.
   *
   * @param seatIndex Seat index.
   * @param user User identity.
   * @param ext Extended field.
   */
  open fun onSeatRequestSubmitted(seatIndex: Int, user: String, ext: String?) {}

  /**
   * Called when the user cancel the seat request.
   *
   * @param seatIndex Seat index.
   * @param user User identity.
   * @param ext Extended field.
   */
  open fun onSeatRequestCancelled(seatIndex: Int, user: String, ext: String?) {}

  /**
   * Called when the user approve the seat request.
   *
   * @param seatIndex Seat index.
   * @param user User identity.
   * @param operateBy User identity who manipulated.
   * @param ext Extended field.
   */
  open fun onSeatRequestApproved(
      seatIndex: Int,
      user: String,
      operateBy: String,
      isAutoAgree: Boolean,
      ext: String?
  ) {}

  /**
   * Called when the user reject the seat request.
   *
   * @param seatIndex Seat index.
   * @param user User identity.
   * @param operateBy User identity who manipulated.
   * @param ext Extended field.
   */
  open fun onSeatRequestRejected(seatIndex: Int, user: String, operateBy: String, ext: String?) {}
}
