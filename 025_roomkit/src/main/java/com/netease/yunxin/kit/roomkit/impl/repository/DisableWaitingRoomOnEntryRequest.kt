/*
 * Body of turning the waiting room off: whether everybody waiting is admitted.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal data class DisableWaitingRoomOnEntryRequest(val admitAll: Boolean)
