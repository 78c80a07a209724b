/*
 * Derives a member's mute state from MemberMuteInfo.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteInfo

object MemberUtil {
  const val TAG = "MemberUtil"
  fun getBannedState(muteInfo: MemberMuteInfo?): Boolean {
    // A non-null expireTime decides alone, ignoring the mute flag; without it the flag is used;
    // null info means not banned.
    return muteInfo?.expireTime?.let { it > System.currentTimeMillis() } ?: muteInfo?.mute ?: false
  }

  fun getBannedExpireTime(muteInfo: MemberMuteInfo?): Long {
    return if (!getBannedState(muteInfo)) 0 else muteInfo?.expireTime ?: 0
  }

  fun getBannedDuration(muteInfo: MemberMuteInfo?): Long {
    return if (!getBannedState(muteInfo)) 0 else muteInfo?.duration ?: 0
  }
}
