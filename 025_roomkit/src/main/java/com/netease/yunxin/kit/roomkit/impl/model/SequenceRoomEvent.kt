/*
 * A room event carrying the room's sequence number, and for observers a gzip+Base64 snapshot.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal interface SequenceRoomEvent : RoomEvent {
  val sequence: Int
  val snapshot: String?
}
