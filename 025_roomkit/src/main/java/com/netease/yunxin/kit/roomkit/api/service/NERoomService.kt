/*
 * Declares the room-level entry points of the kit; all report through an NECallback except
 * cancelJoinRoom, getRoomContext and the previewRoomContext property. Creating and joining are
 * separate steps: createRoom's callback carries only Unit, while joinRoom delivers an
 * NERoomContext, and getRoomContext returns a nullable NERoomContext for a given roomUuid.
 * cancelJoinRoom answers synchronously with an Int rather than a callback. previewRoom delivers an
 * NEPreviewRoomContext, and previewRoomContext is a nullable property of the same type. Cloud
 * record lists and chat history are addressed by roomArchiveId rather than by roomUuid.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NERoomChatMessage
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.api.model.NERoomHistoryMessageSearchOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomRecord

/**
 * Callbacks are nullable on fetchChatroomHistoryMessages, downloadAttachment and rejectInvite, so
 * callers may pass none, and getMyInRoomDeviceList also accepts a null roomUuid.
 */
interface NERoomService : NEBaseService {

  /**
   * 创建房间
   *
   * @param params 创建参数
   * @param options 创建选项
   * @param callback 创建异步回调
   */
  fun createRoom(
      params: NECreateRoomParams,
      options: NECreateRoomOptions,
      callback: NECallback<Unit>
  )

  /**
   * 加入房间
   *
   * @param params 加入房间参数
   * @param options 房间选项
   * @param callback 加入异步回调
   */
  fun joinRoom(
      params: NEJoinRoomParams,
      options: NEJoinRoomOptions,
      callback: NECallback<NERoomContext>
  )

  /**
   * 取消加入房间
   *
   * @param roomUuid 房间唯一标识
   */
  fun cancelJoinRoom(roomUuid: String): Int

  /**
   * 预览房间
   *
   * @param params 预览房间参数
   * @param options 选项
   * @param callback 异步回调
   */
  fun previewRoom(
      params: NEPreviewRoomParams,
      options: NEPreviewRoomOptions,
      callback: NECallback<NEPreviewRoomContext>
  )

  /**
   * 获取房间上下文
   *
   * @param roomUuid 房间唯一标识
   */
  fun getRoomContext(roomUuid: String): NERoomContext?

  /** 获取预览房间上下文 */
  val previewRoomContext: NEPreviewRoomContext?

  /**
   * 获取单个房间云录制文件列表。
   *
   * @param roomArchiveId 房间归档Id
   * @param callback 获取云录制文件列表完成的异步回调
   */
  fun getRoomCloudRecordList(roomArchiveId: String, callback: NECallback<List<NERoomRecord>>)

  /**
   * 获取聊天室历史消息
   *
   * @param roomArchiveId 房间归档Id
   * @param options 查询选项
   * @param callback 异步回调
   */
  fun fetchChatroomHistoryMessages(
      roomArchiveId: String,
      options: NERoomHistoryMessageSearchOption,
      callback: NECallback<List<NERoomChatMessage>>?
  )

  /**
   * 下载聊天消息附件
   *
   * @param messageUuid 聊天室消息id
   * @param callback 异步回调
   */
  fun downloadAttachment(messageUuid: String, callback: NECallback<Unit>?)

  /**
   * 主动拒绝房间邀请
   *
   * @param roomUuid 房间唯一标识
   * @param callback 异步回调
   */
  fun rejectInvite(roomUuid: String, callback: NECallback<Unit>?)

  /** 获取设备权限列表 */
  fun getMyInRoomDeviceList(
      roomUuid: String?,
      callback: NECallback<List<NEInRoomDeviceListItem>>
  )
}
