/*
 * Pairs a status code with a reason code as one immutable value; two instances are equal only when
 * both codes match.
 */
package com.netease.yunxin.kit.roomkit.impl.waitingroom

data class MyWaitingRoomState(val status: Int, val reason: Int)
