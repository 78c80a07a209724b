/*
 * Carries what is needed to join a room: the constructor holds identity, role and access values,
 * and the mode flags below are mutable properties set after construction.
 */
package com.netease.yunxin.kit.roomkit.api.service

data class NEJoinRoomParams(
    val roomUuid: String, // 语聊房间UUID
    var userName: String, // 加入房间的用户昵称
    val avatar: String? = null, // 加入房间的用户头像, 可选
    val role: String, // 加入房间用户的角色
    val password: String? = null, // 进入房间密码
    val injectedAuthorization: NEInjectedAuthorization? = null, // 注入授权信息
    val initialProperties: Map<String, String> = emptyMap(), // 初始的属性
    var ext: String? = null, // 扩展字段
) {
    /**
     * These four flags are not constructor parameters, so they are left out of the data class's
     * equals, hashCode, copy and toString.
     */
    var agentMode: Boolean = false // 是否是智能体模式，默认是false
    var isInvite: Boolean = false // 是否加入采用了邀请方式，默认是false
    var session: String? = null // 二人世界的临时房间session

    var kickOtherDevice: Boolean = true //新设备登录，是否踢掉旧设备。
}
