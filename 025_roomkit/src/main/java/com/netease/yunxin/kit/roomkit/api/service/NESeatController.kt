package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NEBaseController
import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * Seat Controller.
 */
interface NESeatController : NEBaseController {

  /**
   * Submit seat request.
   *
   * @param callback Submit seat request callback.
   */
  fun submitSeatRequest(callback: NECallback<Unit>)

  /**
   * Submit seat request.
   *
   * @param ext Extended field.
   * @param callback Submit seat request callback.
   */
  fun submitSeatRequest(ext: String, callback: NECallback<Unit>)

  /**
   * Submit seat request.
   *
   * @param seatIndex Seat index.
   * @param callback Submit seat request callback.
   */
  fun submitSeatRequest(seatIndex: Int, callback: NECallback<Unit>)

  /**
   * Submit seat request.
   *
   * @param seatIndex Seat index.
   * @param ext Extended field.
   * @param callback Submit seat request callback.
   */
  fun submitSeatRequest(seatIndex: Int, ext: String, callback: NECallback<Unit>)

  /**
   * Submit seat request.
   *
   * @param seatIndex Seat index.
   * @param exclusive Whether request unique lock is occupied by you.
   * @param callback Submit seat request callback.
   */
  fun submitSeatRequest(seatIndex: Int, exclusive: Boolean, callback: NECallback<Unit>)

  /**
   * Submit seat request.
   *
   * @param seatIndex Seat index.
   * @param exclusive Whether request unique lock is occupied by you.
   * @param ext Extended field.
   * @param callback Submit seat request callback.
   */
  fun submitSeatRequest(seatIndex: Int, exclusive: Boolean, ext: String, callback: NECallback<Unit>)

  /**
   * Cancel submitted seat request.
   *
   * @param callback Cancel submitted seat request callback.
   */
  fun cancelSeatRequest(callback: NECallback<Unit>)

  /**
   * Leave seat.
   *
   * @param callback Leave seat callback.
   */
  fun leaveSeat(callback: NECallback<Unit>)

  /**
   * Approve the seat request that submitted by users.
   *
   * @param user The seat request user identity.
   * @param callback Approve the seat request that submitted by users callback.
   */
  fun approveSeatRequest(user: String, callback: NECallback<Unit>)

  /**
   * Reject the seat request that submitted by users.
   *
   * @param user The seat request user identity.
   * @param callback Reject the seat request that submitted by users callback.
   */
  fun rejectSeatRequest(user: String, callback: NECallback<Unit>)

  /**
   * Kick the user who is on the seat.
   *
   * @param user The seat user identity.
   * @param callback Kick the user who is on the seat callback.
   */
  fun kickSeat(user: String, callback: NECallback<Unit>)

  /**
   * Send seat invitation to a user.
   *
   * @param user User identity.
   * @param callback Send seat invitation callback.
   */
  fun sendSeatInvitation(user: String, callback: NECallback<Unit>)

  /**
   * Send a seated invitation to a user with the specified [seatIndex].
   *
   * @param seatIndex The specified seatIndex.
   * @param user User identity.
   * @param callback Send seat invitation callback.
   */
  fun sendSeatInvitation(seatIndex: Int, user: String, callback: NECallback<Unit>)

  /**
   * Cancel seat invitation sent to a user.
   *
   * @param user User identity.
   * @param callback Cancel seat invitation sent to a user callback.
   */
  fun cancelSeatInvitation(user: String, callback: NECallback<Unit>)

  /**
   * Accept the seat invitation that received from the host.
   *
   * @param callback Accept the seat invitation that received from the host callback.
   */
  fun acceptSeatInvitation(callback: NECallback<Unit>)

  /**
   * Reject the seat invitation that received from the host.
   *
   * @param callback Reject the seat invitation that received from the host callback.
   */
  fun rejectSeatInvitation(callback: NECallback<Unit>)

  /**
   * Close unoccupied seat.
   *
   * @param seatIndices Index of seat.
   * @param callback Close unoccupied seat callback.
   */
  fun closeSeats(seatIndices: List<Int>, callback: NECallback<Unit>)

  /**
   * Open unoccupied seat.
   *
   * @param seatIndices Index of seat.
   * @param callback Open unoccupied seat callback.
   */
  fun openSeats(seatIndices: List<Int>, callback: NECallback<Unit>)

  /**
   * Change the seat index of the user who is on the seat.
   *
   * @param seatIndex Target seat index.
   * @param callback Change the seat index of the user who is on the seat callback.
   */
  fun changeSeatIndex(seatIndex: Int, callback: NECallback<Unit>)

  /**
   * Set user as the seat manager.
   *
   * @param user Seat manager userUuid.
   * @param callback Set user as the seat manager callback.
   */
  fun addManager(user: String, callback: NECallback<Unit>)

  /**
   * Remove the user as the seat manager.
   *
   * @param user Seat manager userUuid.
   * @param callback Remove the user as the seat manager callback.
   */
  fun removeManager(user: String, callback: NECallback<Unit>)

  /**
   * Get Seat information.
   *
   * @param callback Seat information callback.
   */
  fun getSeatInfo(callback: NECallback<NESeatInfo>)

  /**
   * Get seat request list.
   *
   * @param callback Get seat request list callback.
   */
  fun getSeatRequestList(callback: NECallback<List<NESeatRequestItem>>)

  /**
   * Get seat invitation list.
   */
  fun getSeatInvitationList(callback: NECallback<List<NESeatInvitationItem>>)

  /**
   * Add seat event listeners.
   *
   * @param listener SeatEventListener.
   */
  fun addSeatListener(listener: NESeatEventListener)

  /**
   * Remove seat event listeners.
   *
   * @param listener SeatEventListener.
   */
  fun removeSeatListener(listener: NESeatEventListener)
}
