package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.api.NEClientType

/**
 * observer类，内容仅用来表达room instance的成员
 *
 * @param userUuid 成员id，APP之间的crest(外部)
 * @param userName 成员昵称
 */
internal open class RoomMemberObserverImpl(userUuid: String, userName: String) :
    RoomMemberImpl(
        roomData = null,
        rtcUid = null,
        userUuid = userUuid,
        avatar = null,
        isInWaitingRoom = false,
        userName = userName,
        role = RoomRole(name = "2E57BC78A5854B26AD3C"),
        clientType = NEClientType.UNKNOWN,
        ext = ""
    )
