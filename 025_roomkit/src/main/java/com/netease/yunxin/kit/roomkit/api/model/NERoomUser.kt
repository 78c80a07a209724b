/*
 * Holds a room user's identifier, optional name and icon, and optional member.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.netease.yunxin.kit.roomkit.api.NERoomMember

data class NERoomUser(var user: String, var userName: String?, var icon: String?, var roomMember: NERoomMember?)
