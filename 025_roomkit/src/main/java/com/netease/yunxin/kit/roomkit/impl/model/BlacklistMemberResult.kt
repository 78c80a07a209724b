/*
 * Holds a blacklist reply in which both the count and the entries may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.model.NERoomBlacklistMember

internal data class BlacklistMemberResult(
  val total: Int?,
  val blacklist: List<NERoomBlacklistMember>?
)
