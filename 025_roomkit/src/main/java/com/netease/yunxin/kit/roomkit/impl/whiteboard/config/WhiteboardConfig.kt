/*
 * Everything the whiteboard page needs to join one room's board: app key, room, RTC uid,
 * credentials, IM account, channel, page URL, nickname, language and private servers.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.config

import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth

internal class WhiteboardConfig(
  val appKey: String,
  val roomUuid: String,
  val rtcUid: Long,
  val wbAuth: NEWbAuth?,
  val imAccid: String,
  val imToken: String,
  val channelName: String,
  val whiteBoardUrl: String?,
  nickname: String?,
  val lang: String?,
  val privateConf: NEWbPrivateConf?
) {
  val nickname: String = nickname ?: ""
}
