package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 房间属性，创建房间时，根据需要选择支持的资源
 *
 * @property record Boolean
 * @property live Boolean
 * @property rtc Boolean
 * @property chatroom Boolean
 * @property whiteboard Boolean
 * @property seat Boolean
 * @property waitingRoom Boolean 是否开启等候室
 * @constructor
 */
data class RoomResources(
    val record: Boolean = false,// 是否开启录制
    val live: Boolean = false,// 是否开启直播
    val rtc: Boolean = true,// 是否开启rtc
    val chatroom: Boolean = false,// 是否开启聊天室
    val whiteboard: Boolean = false,// 是否开启白板
    val seat: Boolean = false,// 是否开启麦位
    val waitingRoom: Boolean = false
)
