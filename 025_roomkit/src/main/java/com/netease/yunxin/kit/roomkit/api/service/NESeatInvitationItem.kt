/*
 * Immutable record of one seat invitation: seat index, invited user, optional profile and
 * extension.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.model.NERoomUser

data class NESeatInvitationItem(
    val index: Int,
    val user: String,
    val userName: String?,
    val icon: String?,
    val userInfo: NERoomUser?,
    val ext: String?
)
