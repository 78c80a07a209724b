/*
 * Declares the suspend calls the room kit makes to its server for a room's life cycle, custom room
 * and member properties, member info and roles, media stream properties, muting, the blacklist and
 * multi-device switches, cloud recording, chat history and device lists. Each call returns an
 * NEResult that wraps a typed result or Unit. Calls on a live room take a roomUuid, while
 * recording lists and chat history are keyed by roomArchiveId. A snapshot is fetched whole or
 * updated from nextSequence with a trigger, and the incremental result carries either events or a
 * snapshot.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NERoomRecordConfig
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NECreateRoomParams
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEJoinRoomParams
import com.netease.yunxin.kit.roomkit.impl.model.BlacklistMemberResult
import com.netease.yunxin.kit.roomkit.impl.model.CreateRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResult
import com.netease.yunxin.kit.roomkit.impl.model.JoinRoomResultV2
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventsOrSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMessagesResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomMyConnectedDeviceListResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomRecordResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomSnapshotResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomTemplateResult

/**
 * 房间相关的服务端api请求类
 */
internal interface RoomRepository : RetrofitRepository<RetrofitRoomService> {
    /**
     * Default body that returns the Class of RetrofitRoomService, the same type given to
     * RetrofitRepository as its type argument. Because it sits in the interface, every
     * implementation gets it without overriding. If the type argument is ever changed, this class
     * literal must change with it, or the return type Class<RetrofitRoomService> no longer matches
     * what the override has to return.
     */
    override val serviceType: Class<RetrofitRoomService> get() = RetrofitRoomService::class.java

    /**
     * 获取房间模板信息
     *
     * @param roomId 房间id [NERoomContext.roomArchiveId]
     * @return 房间模板信息 [RoomTemplateResult]
     */
    suspend fun fetchRoomTemplate(roomId: String): NEResult<RoomTemplateResult>

    /**
     * 拉取房间快照
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @return 房间快照 [RoomSnapshotResult]
     */
    suspend fun fetchRoomSnapshot(roomUuid: String): NEResult<RoomSnapshotResult>

    /**
     * 房间快照增量更新
     *
     * @param roomUuid     房间唯一id [NERoomContext.roomUuid]
     * @param nextSequence 快照增量起始编号
     * @param trigger      增量更新触发条件
     * @return 增量更新 [RoomEventsOrSnapshotResult]
     */
    suspend fun fetchRoomSnapshotIncremental(roomUuid: String,
                                             nextSequence: Int,
                                             trigger: Int): NEResult<RoomEventsOrSnapshotResult>

    /**
     * 创建房间
     *
     * @param params  房间信息 [NECreateRoomParams]
     * @param options 入会相关选项，入会信息 [NECreateRoomOptions]
     * @return [CreateRoomResult]
     */
    suspend fun createRoom(params: NECreateRoomParams,
                           options: NECreateRoomOptions): NEResult<CreateRoomResult>

    /**
     * 加入房间
     *
     * @param params  后端服务分配的房间信息
     * @param options 入会相关选项，入会信息
     * @return [JoinRoomResult]
     */
    suspend fun joinRoom(params: NEJoinRoomParams,
                         options: NEJoinRoomOptions): NEResult<JoinRoomResult>

    /**
     * 加入房间（V2）
     *
     * @param params  后端服务分配的房间信息
     * @param options 入会相关选项，入会信息
     * @return [JoinRoomResultV2]
     */
    suspend fun joinRoomV2(params: NEJoinRoomParams,
                           options: NEJoinRoomOptions): NEResult<JoinRoomResultV2>

    /**
     *受邀加入房间
     *
     * @param params  后端服务分配的房间信息
     * @param options 入会相关选项，入会信息
     * @return [JoinRoomResultV2]
     */
    suspend fun joinRoomByInvite(params: NEJoinRoomParams,
                                 options: NEJoinRoomOptions): NEResult<JoinRoomResultV2>

    /**
     * 以观察员身份加入房间
     *
     * @param params  后端服务分配的房间信息 [NEJoinRoomParams]
     * @param options 入会相关选项 [NEJoinRoomOptions]
     * @return 入会服务端请求结果 [JoinRoomResult]
     */
    suspend fun joinRoomAsObserver(params: NEJoinRoomParams,
                                   options: NEJoinRoomOptions): NEResult<JoinRoomResult>

    /**
     * 结束房间
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     */
    suspend fun endRoom(roomUuid: String): NEResult<Unit>

    /**
     * 设置房间自定义属性
     *
     * @param roomUuid       房间唯一id [NERoomContext.roomUuid]
     * @param key            属性key
     * @param value          属性value
     * @param associatedUuid 属性关联的uuid
     * @param queries        请求附加的查询参数
     */
    suspend fun updateRoomProperty(roomUuid: String,
                                   key: String,
                                   value: Map<String, Any>,
                                   associatedUuid: String?=null,
                                   queries: Map<String, String>?=null): NEResult<Unit>

    /**
     * 删除房间自定义属性
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @param key      属性key
     */
    suspend fun deleteRoomProperty(roomUuid: String, key: String): NEResult<Unit>

    /**
     * 设置房间成员自定义属性
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @param userUuid 成员user uuid
     * @param key      属性key
     * @param value    属性value
     */
    suspend fun updateMemberProperty(roomUuid: String,
                                     userUuid: String,
                                     key: String,
                                     value: Map<String, Any>): NEResult<Unit>

    /**
     * 删除房间成员自定义属性
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @param userUuid 成员user uuid
     * @param key      属性key
     */
    suspend fun deleteMemberProperty(roomUuid: String,
                                     userUuid: String,
                                     key: String): NEResult<Unit>


    /**
     * 踢出房间成员
     *
     * @param roomUuid         房间唯一id [NERoomContext.roomUuid]
     * @param userUuid         被踢成员user uuid
     * @param toBlackList      是否加入黑名单
     * @param kickOtherDevices 是否移除该用户所有设备
     * @param rtcUid 要踢出用户的rtc uid,默认为null
     */
    suspend fun deleteMember(roomUuid: String,
                             userUuid: String,
                             toBlackList: Boolean,
                             kickOtherDevices: Boolean,
                             rtcUid: Long? = null): NEResult<Unit>

    /**
     * 修改房间成员信息
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @param userUuid 修改成员user uuid
     * @param name     修改姓名
     * @param role     修改角色
     * @param ext      修改额外信息
     */
    suspend fun changeMemberInfo(roomUuid: String,
                                 userUuid: String,
                                 name: String? = null,
                                 role: String? = null,
                                 ext: String? = null): NEResult<Unit>

    /**
     * 修改成员角色
     *
     * @param roomUuid   房间唯一id [NERoomContext.roomUuid]
     * @param userRoleMap key userUuid 要修改角色的成员列表
     */
    suspend fun changeMembersRole(roomUuid: String,
                                  userRoleMap: Map<String, String>): NEResult<Unit>

    /**
     * 转交或放弃所有权限
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @param userUuid 待接收所有权限的成员user uuid
     * @param resign   是否放弃权限
     */
    suspend fun handOverMyRole(roomUuid: String, userUuid: String, resign: Boolean): NEResult<Unit>

    /**
     * 设置成员媒体流属性
     *
     * @param roomUuid   房间唯一id [NERoomContext.roomUuid]
     * @param userUuid   要修改成员媒体流属性的成员user uuid
     * @param streamType 要修改成员媒体流类型
     * @param value      成员媒体流属性
     * @param sequence   操作序号
     * @param queries    请求附加的查询参数
     */
    suspend fun updateMemberStream(roomUuid: String,
                                   userUuid: String,
                                   streamType: String,
                                   value: Map<String, Any>,
                                   sequence: Int=0,
                                   queries: Map<String, String>?=null): NEResult<Unit>

    /**
     * 移除成员媒体流属性
     *
     * @param roomUuid   房间唯一id [NERoomContext.roomUuid]
     * @param userUuid   要移除成员媒体流的成员user uuid
     * @param streamType 要移除成员媒体流类型
     * @param sequence   操作序号
     */
    suspend fun deleteMemberStream(roomUuid: String,
                                   userUuid: String,
                                   streamType: String,
                                   sequence: Int=0): NEResult<Unit>

    /**
     * 修改房间名称
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @param roomName 房间名称
     */
    suspend fun changeRoomName(roomUuid: String, roomName: String?): NEResult<Unit>

    /**
     * 修改房间额外信息
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @param roomExt  房间额外信息
     */
    suspend fun changeRoomExt(roomUuid: String, roomExt: String?): NEResult<Unit>

    /**
     * 全体禁言
     *
     * @param roomUuid  房间唯一id [NERoomContext.roomUuid]
     * @param chat      是否禁言
     * @param video     是否禁视频
     * @param audio     是否禁音频
     * @param notifyExt 拓展字段
     */
    suspend fun muteRoom(roomUuid: String,
                         chat: Boolean?,
                         video: Boolean?,
                         audio: Boolean?,
                         notifyExt: String?): NEResult<Unit>

    /**
     * 取消全体禁言
     *
     * @param roomUuid  房间唯一id [NERoomContext.roomUuid]
     * @param chat      是否禁言
     * @param video     是否禁视频
     * @param audio     是否禁音频
     * @param notifyExt 拓展字段
     */
    suspend fun cancelMuteRoom(roomUuid: String,
                               chat: Boolean?,
                               video: Boolean?,
                               audio: Boolean?,
                               notifyExt: String?): NEResult<Unit>

    /**
     * 禁言用户
     *
     * @param roomUuid  房间唯一id [NERoomContext.roomUuid]
     * @param userUuid  要禁言的成员user uuid
     * @param chat      是否将其禁言
     * @param audio     是否将其禁音频
     * @param video     是否将其禁视频
     * @param duration  禁言时长
     * @param notifyExt 拓展字段
     */
    suspend fun muteMember(roomUuid: String,
                           userUuid: String,
                           chat: Boolean?,
                           audio: Boolean?,
                           video: Boolean?,
                           duration: Long?,
                           notifyExt: String?): NEResult<Unit>

    /**
     * 取消禁言用户
     *
     * @param roomUuid  房间唯一id [NERoomContext.roomUuid]
     * @param userUuid  要解开禁言的成员user uuid
     * @param chat      是否将其禁言
     * @param audio     是否将其禁音频
     * @param video     是否将其禁视频
     * @param duration  禁言时长
     * @param notifyExt 拓展字段
     */
    suspend fun cancelMuteMember(roomUuid: String,
                                 userUuid: String,
                                 chat: Boolean?,
                                 audio: Boolean?,
                                 video: Boolean?,
                                 duration: Long?,
                                 notifyExt: String?): NEResult<Unit>

    /**
     * 房间黑名单开关设置
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @param enable   开启或关闭
     */
    suspend fun enableRoomBlacklist(roomUuid: String, enable: Boolean): NEResult<Unit>

    /**
     * 多端登录开关设置
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @param enable   开启或关闭
     */
    suspend fun enableMultiDevice(roomUuid: String, enable: Boolean): NEResult<Unit>

    /**
     * 添加成员至房间黑名单
     *
     * @param roomUuid  房间唯一id [NERoomContext.roomUuid]
     * @param userUuid  要添加至黑名单成员的user uuid
     * @param notifyExt 拓展字段
     */
    suspend fun addToBlacklist(roomUuid: String, userUuid: String, notifyExt: String?): NEResult<Unit>

    /**
     * 成员从房间黑名单删除
     *
     * @param roomUuid  房间唯一id [NERoomContext.roomUuid]
     * @param userUuid  要从黑名单踢出的成员user uuid
     * @param notifyExt 拓展字段
     */
    suspend fun removeFromBlacklist(roomUuid: String, userUuid: String, notifyExt: String?): NEResult<Unit>

    /**
     * 获取房间黑名单列表
     *
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     * @param pageNum  页数
     * @param pageSize 每页最大数量
     */
    suspend fun getBlacklist(roomUuid: String,
                             pageNum: Int,
                             pageSize: Int): NEResult<BlacklistMemberResult>

    /**
     * 修改云录制状态
     *
     * @param roomUuid    房间唯一id [NERoomContext.roomUuid]
     * @param recordState true打开录制，false关闭录制
     */
    suspend fun updateCloudRecordState(roomUuid: String, recordState: String): NEResult<Unit>

    /**
     * 修改云录制状态
     *
     * @param roomUuid     房间唯一id [NERoomContext.roomUuid]
     * @param recordState  true打开录制，false关闭录制
     * @param recordConfig 录制配置信息
     */
    suspend fun updateCloudRecordState(roomUuid: String,
                                       recordState: String,
                                       recordConfig: NERoomRecordConfig): NEResult<Unit>

    /**
     * 获取录制列表
     *
     * @param roomArchiveId 房间id [NERoomContext.roomArchiveId]
     */
    suspend fun getRoomCloudRecordList(roomArchiveId: String): NEResult<RoomRecordResult>

    /**
     * 获取IM消息历史
     *
     * @param roomArchiveId 房间id [NERoomContext.roomArchiveId]
     * @param limit         本次获取消息条数
     * @param timeTag       本次查询时间的起始点 （毫秒）
     * @param isAsc         是否按照时间升序返回
     */
    suspend fun fetchChatroomHistoryMessages(roomArchiveId:String,
                                              limit:Int,
                                              timeTag:Long,
                                              isAsc:Boolean):NEResult<RoomMessagesResult>

    /**
     * 获取设备列表
     * @param roomUuid 房间唯一id [NERoomContext.roomUuid]
     */
    suspend fun getMyConnectedDeviceList(roomUuid: String?):NEResult<RoomMyConnectedDeviceListResult>
}
