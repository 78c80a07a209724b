/*
 * Implements the room's seat controller: it turns app calls into asynchronous seat repository
 * requests and turns incoming room events into seat listener callbacks. Each public action logs
 * itself, builds a reporting event, wraps the caller's callback, and runs the repository call
 * through the inherited launch, which passes the pre-launch support check first. Incoming events
 * arrive on a flow collected in the lifecycle scope and are filtered by room id. They then fan out
 * to every registered listener, with seat-list updates also filtered by timestamp. Seat settings
 * are read live from the shared room data on each access, never cached.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.model.NERoomUser
import com.netease.yunxin.kit.roomkit.api.service.NERoomSeatController
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.api.service.NESeatEventListener
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.api.service.NESeatInvitationItem
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem
import com.netease.yunxin.kit.roomkit.api.service.NESeatRequestItem
import com.netease.yunxin.kit.roomkit.impl.ApiEventCallback
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.LogEventCallback
import com.netease.yunxin.kit.roomkit.impl.ensureSupportedOrThrow
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomSeatProperty
import com.netease.yunxin.kit.roomkit.impl.model.SeatActionEvent
import com.netease.yunxin.kit.roomkit.impl.model.SeatItemChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.SeatManagerChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.SeatSyncItem
import com.netease.yunxin.kit.roomkit.impl.model.map
import com.netease.yunxin.kit.roomkit.impl.repository.SeatRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Controller for one room, identified by roomUuid. Outgoing requests go through repository, and
 * incoming events come from roomEventsFlow. Every request is reported through roomApiReporter.
 * Listener state and the last seat-list timestamp live here, so one instance should serve one
 * room.
 */
internal class SeatControllerImpl(
  private val roomUuid: String,
  private val roomData: RoomData,
  lifecycleScope: CoroutineScope,
  private val repository: SeatRepository,
  private val roomEventsFlow: Flow<RoomEvent>,
  private val roomApiReporter: InRoomReporter
) : CoroutineRunner(), NERoomSeatController, IDestroyable {
  /**
   * Read through on every access, so a later change to roomData.seatState is seen by all the
   * derived values below without any refresh.
   */
  private val roomSeatProperty: RoomSeatProperty?
    get() = roomData.seatState
  /**
   * Falls back to 0 when the room has no seat state. The same fallback applies to the two modes
   * below, so the init log shows zeros rather than failing.
   */
  private val seatCount: Int
    get() = roomSeatProperty?.seatCount ?: 0
  private val seatRequestApprovalMode: Int
    get() = roomSeatProperty?.applyMode ?: 0
  private val seatInvitationConfirmMode: Int
    get() = roomSeatProperty?.inviteMode ?: 0

  /**
   * Timestamp of the last accepted seat-list event. It starts at 0, so only events stamped above 0
   * are ever delivered.
   */
  private var seatListChangeTimestamp = 0L
  /**
   * All seat callbacks fan out through this registry, from both handleSeatEvents and
   * handleSeatListItemChanged.
   */
  private val listeners = ListenerRegistry<NESeatEventListener>()

  init {
    // The log reads the live getters, so it records the seat settings as they stand at
    // construction time.
    RoomLog.i(
      TAG,
      "init: supported=${isSupported()}, " +
        "count=$seatCount, " +
        "requestApprovalMode=${seatRequestApprovalMode}, " +
        "invitationConfirmMode=${seatInvitationConfirmMode}"
    )
    // Support is checked once, here. If seat state is not initialised at construction, no
    // collector starts, and seat events for this instance are never handled even if support turns
    // on later.
    if (isSupported()) {
      lifecycleScope.launch {
        // The collection runs until lifecycleScope is cancelled. Every room event goes through
        // handleSeatEvents, which ignores the types it does not know.
        roomEventsFlow.onEach { handleSeatEvents(it) }.collect()
      }
    }
  }

  /**
   * 麦位功能是否可用
   */
  override fun isSupported(): Boolean = roomSeatProperty?.init ?: false

  /* 打印 API 调用日志 */
  private fun apiLog(log: String) {
    // Both log helpers tag output with the same TAG and COMPONENT_TAG, so API start and result
    // lines can be paired by method name.
    RoomLog.api(TAG, COMPONENT_TAG, log)
  }

  /* 打印 API 调用成功日志 */
  private fun resultLog(methodName: String, data: String = "") {
    // An empty data string is the default, for methods that return nothing worth logging.
    RoomLog.result(TAG, COMPONENT_TAG, methodName, data)
  }

  /**
   * 创建业务打点和成功失败日志回调
   */
  private fun <T> createApiAndLogEventCallback(
    apiEvent: ApiEvent,
    callback: NECallback<in T>
  ): LogEventCallback<T> = LogEventCallback(
    ApiEventCallback(roomApiReporter, apiEvent, callback),
    TAG,
    COMPONENT_TAG,
    apiEvent.methodName
  )

  /**
   * 在launch前执行的操作，确保麦位功能可用
   */
  override fun beforeLaunchAction() {
    // Overriding the runner's pre-launch hook applies the seat-support check to every launch in
    // this class, before any repository call is made.
    ensureSupportedOrThrow()
  }

  /**
   * Only the listener registry is cleared. Events still collected afterwards are dispatched to an
   * empty registry, so they reach nobody unless a listener is added again.
   */
  override fun destroy() {
    apiLog("destroy")
    listeners.clear()
    resultLog("destroy")
  }

  /**
   * 处理麦位相关事件
   *
   * @param event 房间事件
   */
  internal fun handleSeatEvents(event: RoomEvent) {
    when (event) {
      is SeatActionEvent -> {
        // For action events, the room id is taken from the seat user record rather than from the
        // event's top-level data.
        if (event.data.seatUser.uuid == roomUuid) {
          handleSeatActionEvent(event)
        }
      }
      is SeatManagerChangeEvent -> {
        if (event.data.uuid == roomUuid) {
          // The user lists are built before notifying, so every listener receives the same list
          // instances. For each user, getRoomMember is looked up once.
          val userUuids = listOf(event.data.userUuid)
          val users = listOf(
            getRoomUser(
              event.data.userUuid,
              event.data.userName,
              event.data.icon
            )
          )
          val isAdd = event.isAdd
          // Each listener gets the list-based callback first and then the deprecated id-based one,
          // so a listener that implements both is called twice for one change.
          listeners.notifyListeners {
            if (isAdd) {
              it.onSeatManagersChanged(users, emptyList())

              @Suppress("DEPRECATION")
              it.onSeatManagerAdded(userUuids)
            } else {
              it.onSeatManagersChanged(emptyList(), users)

              @Suppress("DEPRECATION")
              it.onSeatManagerRemoved(userUuids)
            }
          }
        }
      }
      is SeatItemChangeEvent -> run {
        if (event.data.uuid != roomUuid) {
          return
        }
        // Strictly-greater rule: after an event stamped 100 has been accepted, a second event
        // stamped 100 is dropped, and one stamped 101 passes. Events can therefore arrive out of
        // order without rolling the seat list back.
        if (event.timestamp <= seatListChangeTimestamp) {
          return
        }

        /* 通过时间戳过滤可能存在的过期事件 */
        seatListChangeTimestamp = event.timestamp

        // Each raw entry becomes an NESeatItem. An entry without userUuid gets a null user. A
        // missing onSeatType becomes -1, the same default that getSeatInfo uses.
        val items = event.data.seatList.map {
          NESeatItem(
            index = it.seatIndex,
            status = it.status,
            user = it.userUuid,
            userName = it.userName,
            icon = it.icon,
            userInfo = it.userUuid?.let { userUuid ->
              NERoomUser(userUuid, it.userName, it.icon, getRoomMember(userUuid))
            },
            onSeatType = it.onSeatType ?: -1,
            updated = it.updated,
            ext = it.ext
          )
        }
        // Listeners receive the full seat list from the event, not a diff against the previous
        // one.
        listeners.notifyListeners { it.onSeatListChanged(items) }
      }
    }
  }

  /**
   * 麦位行为事件处理
   *
   * @param event 麦位事件数据
   */
  @Suppress("LongMethod")
  private fun handleSeatActionEvent(event: SeatActionEvent) {
    // All fields are unpacked once up front, and the when branches below only choose which
    // callbacks to send.
    val seatIndex = event.data.seatUser.seatIndex
    val userUuid = event.data.seatUser.userUuid
    val userName = event.data.seatUser.userName
    val icon = event.data.seatUser.icon
    val operateByUuid = event.data.operatorUser.userUuid
    val operateByUserName = event.data.operatorUser.userName
    val operateByIcon = event.data.operatorUser.icon
    // A null autoAgree from the server is treated as false.
    val isAutoAgree = event.data.autoAgree ?: false
    val ext = event.data.seatUser.ext
    // The name lookup is used only for this log line. Commands with no branch below log as UNKNOWN
    // and are then ignored.
    RoomLog.i(
      TAG,
      "handle seat action event: ${eventCmd2EventName(event.cmd)}" +
        "[index=$seatIndex, " +
        "user=$userUuid, " +
        "operator=$operateByUuid, " +
        "isAuto=$isAutoAgree]"
    )
    // Each branch calls the item-based callback first, then the deprecated positional form. Some
    // branches also call a positional form that carries ext. A listener overriding several forms
    // is called once per form, in that order.
    when (event.cmd) {
      /* 接受人收到邀请 */
      122 -> {
        // The invitation item describes the invited user. The second argument is the inviting
        // operator, built from operatorUser.
        listeners.notifyListeners {
          it.onSeatInvitationReceived(
            getSeatInvitationItem(
              seatIndex,
              userUuid,
              userName,
              icon,
              ext
            ),
            getRoomUser(operateByUuid, operateByUserName, operateByIcon)
          )

          @Suppress("DEPRECATION")
          it.onSeatInvitationReceived(seatIndex, userUuid, operateByUuid)
        }
      }

      /* 麦位申请已提交 */
      115 -> {
        // A submitted request carries no operator, because the seat user is the one acting.
        listeners.notifyListeners { listener ->
          listener.onSeatRequestSubmitted(
            getSeatRequestItem(
              seatIndex,
              userUuid,
              userName,
              icon,
              ext
            )
          )
          @Suppress("DEPRECATION")
          listener.onSeatRequestSubmitted(seatIndex, userUuid)
          listener.onSeatRequestSubmitted(seatIndex, userUuid, ext)
        }
      }

      /* 麦位申请已取消 */
      116 -> {
        listeners.notifyListeners { listener ->
          listener.onSeatRequestCancelled(
            getSeatRequestItem(
              seatIndex,
              userUuid,
              userName,
              icon,
              ext
            )
          )
          @Suppress("DEPRECATION")
          listener.onSeatRequestCancelled(seatIndex, userUuid)
          listener.onSeatRequestCancelled(seatIndex, userUuid, ext)
        }
      }

      /* 麦位申请已通过 */
      110 -> {
        listeners.notifyListeners {
          // isAutoAgree comes from the event and is passed unchanged to all three callback forms.
          it.onSeatRequestApproved(
            getSeatRequestItem(
              seatIndex,
              userUuid,
              userName,
              icon,
              ext
            ),
            getRoomUser(
              operateByUuid,
              operateByUserName,
              operateByIcon
            ),
            isAutoAgree
          )

          @Suppress("DEPRECATION")
          it.onSeatRequestApproved(seatIndex, userUuid, operateByUuid, isAutoAgree)
          it.onSeatRequestApproved(seatIndex, userUuid, operateByUuid, isAutoAgree, ext)
        }
      }
      // SEAT_INVITATION_CANCELLED: the item describes the invitee and the operator is whoever
      // withdrew it.
      112 -> {
        listeners.notifyListeners {
          it.onSeatInvitationCancelled(
            getSeatInvitationItem(
              seatIndex,
              userUuid,
              userName,
              icon,
              ext
            ),
            getRoomUser(operateByUuid, operateByUserName, operateByIcon)
          )

          @Suppress("DEPRECATION")
          it.onSeatInvitationCancelled(seatIndex, userUuid, operateByUuid)
        }
      }
      // SEAT_REQUEST_REJECTED: the item describes the requester and the operator is the rejecting
      // user.
      113 -> {
        listeners.notifyListeners {
          it.onSeatRequestRejected(
            getSeatRequestItem(
              seatIndex,
              userUuid,
              userName,
              icon,
              ext
            ),
            getRoomUser(operateByUuid, operateByUserName, operateByIcon)
          )

          @Suppress("DEPRECATION")
          it.onSeatRequestRejected(seatIndex, userUuid, operateByUuid)
          it.onSeatRequestRejected(seatIndex, userUuid, operateByUuid, ext)
        }
      }
      // SEAT_KICKED: the seat item is built with status fixed to 0, and getSeatItem also fixes
      // terminal type -1 and updated 0. These fields do not reflect the real seat row; only
      // onSeatListChanged carries those.
      114 -> {
        listeners.notifyListeners {
          it.onSeatKicked(
            getSeatItem(
              seatIndex,
              0,
              userUuid,
              userName,
              icon,
              ext
            ),
            getRoomUser(operateByUuid, operateByUserName, operateByIcon)
          )

          @Suppress("DEPRECATION")
          it.onSeatKicked(seatIndex, userUuid, operateByUuid)
        }
      }
      // SEAT_INVITATION_REJECTED: no operator is passed, since the invitee is the one acting.
      117 -> {
        listeners.notifyListeners {
          it.onSeatInvitationRejected(
            getSeatInvitationItem(
              seatIndex,
              userUuid,
              userName,
              icon,
              ext
            )
          )

          @Suppress("DEPRECATION")
          it.onSeatInvitationRejected(seatIndex, userUuid)
        }
      }
      // SEAT_INVITATION_ACCEPTED: isAutoAgree is passed to both forms.
      118 -> {
        listeners.notifyListeners {
          it.onSeatInvitationAccepted(
            getSeatInvitationItem(
              seatIndex,
              userUuid,
              userName,
              icon,
              ext
            ), isAutoAgree
          )

          @Suppress("DEPRECATION")
          it.onSeatInvitationAccepted(seatIndex, userUuid, isAutoAgree)
        }
      }
      // SEAT_LEAVE: built like the kicked case with status 0, but without an operator.
      119 -> {
        listeners.notifyListeners {
          it.onSeatLeave(
            getSeatItem(
              seatIndex = seatIndex,
              status = 0,
              userUuid = userUuid,
              userName = userName,
              icon = icon,
              ext = ext
            )
          )

          @Suppress("DEPRECATION")
          it.onSeatLeave(seatIndex, userUuid)
        }
      }
    }
  }

  /**
   * 获取事件命令名称，如果 cmd 未定义，则返回 "UNKNOWN"
   *
   * @param cmd 事件命令
   */
  private fun eventCmd2EventName(cmd: Int) = when (cmd) {
    // These codes must match the when branches in handleSeatActionEvent. A code added there but
    // not here still works, but it logs as UNKNOWN.
    122 -> "SEAT_INVITATION_RECEIVED"
    115 -> "SEAT_REQUEST_SUBMITTED"
    110 -> "SEAT_REQUEST_APPROVED"
    112 -> "SEAT_INVITATION_CANCELLED"
    113 -> "SEAT_REQUEST_REJECTED"
    114 -> "SEAT_KICKED"
    117 -> "SEAT_INVITATION_REJECTED"
    118 -> "SEAT_INVITATION_ACCEPTED"
    119 -> "SEAT_LEAVE"
    116 -> "SEAT_REQUEST_CANCELLED"
    else -> "UNKNOWN"
  }

  /**
   * 上麦申请
   */
  override fun submitSeatRequest(callback: NECallback<Unit>) {
    // The seat-request overloads differ only in the arguments passed on. An omitted seatIndex is
    // sent as null, exclusive defaults to false, and ext is null when not given.
    apiLog("submitSeatRequest")
    val event = ApiEvent("submitSeatRequest")
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // launch reports the repository outcome through eventCallback; nothing is returned to the
      // caller here.
      repository.submitSeatRequest(roomUuid, seatIndex = null, exclusive = false, ext = null)
    }
  }

  /**
   * 上麦申请
   *
   * @param ext 申请的扩展信息
   */
  override fun submitSeatRequest(ext: String, callback: NECallback<Unit>) {
    apiLog("submitSeatRequest: ext=$ext")
    val event = ApiEvent("submitSeatRequest")
    // Params are added before the callback is wrapped, so the report for this call includes ext.
    event.addParam("ext", ext)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.submitSeatRequest(roomUuid, seatIndex = null, exclusive = false, ext)
    }
  }

  /**
   * 上麦申请
   *
   * @param seatIndex 麦位索引
   */
  override fun submitSeatRequest(seatIndex: Int, callback: NECallback<Unit>) {
    apiLog("submitSeatRequest: seatIndex=$seatIndex")
    val event = ApiEvent("submitSeatRequest")
    event.addParam("seatIndex", seatIndex)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // ext is omitted entirely rather than passed as null, so the repository's own default for it
      // applies.
      repository.submitSeatRequest(roomUuid, seatIndex = seatIndex, exclusive = false)
    }
  }

  /**
   * 上麦申请
   *
   * @param seatIndex 麦位索引
   * @param ext 申请的扩展信息
   */
  override fun submitSeatRequest(seatIndex: Int, ext: String, callback: NECallback<Unit>) {
    apiLog("submitSeatRequest: seatIndex=$seatIndex, ext=$ext")
    val event = ApiEvent("submitSeatRequest")
    event.addParam("seatIndex", seatIndex)
    event.addParam("ext", ext)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.submitSeatRequest(roomUuid, seatIndex = seatIndex, exclusive = false, ext)
    }
  }

  /**
   * 上麦申请
   *
   * @param seatIndex 麦位索引
   * @param exclusive 麦位是否独占
   */
  override fun submitSeatRequest(
    seatIndex: Int,
    exclusive: Boolean,
    callback: NECallback<Unit>
  ) {
    apiLog(
      "submitSeatRequest: seatIndex=$seatIndex" +
        ", exclusive=$exclusive"
    )
    val event = ApiEvent("submitSeatRequest")
    event.addParam("seatIndex", seatIndex)
    event.addParam("exclusive", exclusive)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // Positional call with the same effect: exclusive comes from the caller instead of the false
      // default used by the other overloads.
      repository.submitSeatRequest(roomUuid, seatIndex, exclusive)
    }
  }

  /**
   * 上麦申请
   *
   * @param seatIndex 麦位索引
   * @param exclusive 麦位是否独占
   * @param ext 申请的扩展信息
   */
  override fun submitSeatRequest(
    seatIndex: Int,
    exclusive: Boolean,
    ext: String,
    callback: NECallback<Unit>
  ) {
    apiLog("submitSeatRequest: seatIndex=$seatIndex, exclusive=$exclusive, ext=$ext")
    val event = ApiEvent("submitSeatRequest")
    event.addParam("seatIndex", seatIndex)
    event.addParam("exclusive", exclusive)
    event.addParam("ext", ext)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.submitSeatRequest(roomUuid, seatIndex, exclusive, ext)
    }
  }

  /**
   * 取消上麦申请
   */
  override fun cancelSeatRequest(callback: NECallback<Unit>) {
    // Like the other no-argument actions, this sends only roomUuid. Which request or seat is meant
    // is left to the repository and server, based on the current user.
    apiLog("cancelSeatRequest")
    val event = ApiEvent("cancelSeatRequest")
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.cancelSeatRequest(roomUuid)
    }
  }

  /**
   * 下麦
   */
  override fun leaveSeat(callback: NECallback<Unit>) {
    apiLog("leaveSeat")
    val event = ApiEvent("leaveSeat")
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.leaveSeat(roomUuid)
    }
  }

  /**
   * 批准上麦请求
   *
   * @param [user] 申请人
   */
  override fun approveSeatRequest(user: String, callback: NECallback<Unit>) {
    apiLog("approveSeatRequest: user=$user")
    val event = ApiEvent("approveSeatRequest")
    event.addParam("user", user)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // user is the requester's id, and the matching SEAT_REQUEST_APPROVED event later reaches
      // listeners through handleSeatActionEvent.
      repository.approveSeatRequest(roomUuid, user)
    }
  }

  /**
   * 拒绝上麦请求
   *
   * @param [user] 申请人
   */
  override fun rejectSeatRequest(user: String, callback: NECallback<Unit>) {
    apiLog("rejectSeatRequest: user=$user")
    val event = ApiEvent("rejectSeatRequest")
    event.addParam("user", user)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.rejectSeatRequest(roomUuid, user)
    }
  }

  /**
   * 踢人麦上成员
   *
   * @param [user] 上麦成员
   */
  override fun kickSeat(user: String, callback: NECallback<Unit>) {
    apiLog("kickSeat: user=$user")
    val event = ApiEvent("kickSeat")
    // The seat index is sent as null, so the target is named only by user.
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.kickSeat(roomUuid, seatIndex = null, user)
    }
  }

  /**
   * 邀请成员上麦
   *
   * @param [user] 邀请对象
   */
  override fun sendSeatInvitation(user: String, callback: NECallback<Unit>) {
    apiLog("sendSeatInvitation: user=$user")
    val event = ApiEvent("sendSeatInvitation")
    event.addParam("user", user)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // Unlike submitSeatRequest, lockIndex is sent as null, not false, when the caller does not
      // choose it.
      repository.sendSeatInvitation(roomUuid, seatIndex = null, user, lockIndex = null)
    }
  }

  /**
   * 邀请成员上麦
   *
   * @param seatIndex 麦位索引
   * @param [user] 上麦成员
   */
  override fun sendSeatInvitation(seatIndex: Int, user: String, callback: NECallback<Unit>) {
    apiLog("sendSeatInvitation: seatIndex=$seatIndex, user=$user")
    val event = ApiEvent("sendSeatInvitation")
    event.addParam("seatIndex", seatIndex)
    event.addParam("user", user)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.sendSeatInvitation(roomUuid, seatIndex = seatIndex, user, lockIndex = null)
    }
  }

  /**
   * 邀请成员上麦
   *
   * @param seatIndex 麦位索引
   * @param exclusive 麦位是否独占
   * @param [user] 上麦成员
   */
  override fun sendSeatInvitation(
    seatIndex: Int,
    exclusive: Boolean,
    user: String,
    callback: NECallback<Unit>
  ) {
    apiLog("sendSeatInvitation: seatIndex=$seatIndex, exclusive=$exclusive, user=$user")
    val event = ApiEvent("sendSeatInvitation")
    event.addParam("seatIndex", seatIndex)
    event.addParam("exclusive", exclusive)
    event.addParam("user", user)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // Positional call: this overload is the only invitation path that passes an explicit
      // exclusive flag.
      repository.sendSeatInvitation(roomUuid, seatIndex, user, exclusive)
    }
  }

  /**
   * 取消上麦邀请
   *
   * @param [user] 邀请对象
   */
  override fun cancelSeatInvitation(user: String, callback: NECallback<Unit>) {
    apiLog("cancelSeatInvitation: user=$user")
    val event = ApiEvent("cancelSeatInvitation")
    event.addParam("user", user)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.cancelSeatInvitation(roomUuid, user)
    }
  }

  /**
   * 接受上麦邀请
   */
  override fun acceptSeatInvitation(callback: NECallback<Unit>) {
    apiLog("acceptSeatInvitation")
    val event = ApiEvent("acceptSeatInvitation")
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // Takes no user or index, so it applies to the current user's pending invitation as the
      // server records it.
      repository.acceptSeatInvitation(roomUuid)
    }
  }

  /**
   * 拒绝上麦邀请
   */
  override fun rejectSeatInvitation(callback: NECallback<Unit>) {
    apiLog("rejectSeatInvitation")
    val event = ApiEvent("rejectSeatInvitation")
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.rejectSeatInvitation(roomUuid)
    }
  }

  /**
   * 关闭麦位
   *
   * @param seatIndices 麦位索引列表
   */
  override fun closeSeats(seatIndices: List<Int>, callback: NECallback<Unit>) {
    apiLog("closeSeats: seatIndices=$seatIndices")
    val event = ApiEvent("closeSeats")
    event.addParam("seatIndices", seatIndices)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // The whole index list goes to the repository in one call. An empty list is passed through
      // unchecked.
      repository.closeSeat(roomUuid, seatIndices)
    }
  }

  /**
   * 开启麦位
   *
   * @param seatIndices 麦位索引列表
   */
  override fun openSeats(seatIndices: List<Int>, callback: NECallback<Unit>) {
    apiLog("openSeats: seatIndices=$seatIndices")
    val event = ApiEvent("openSeats")
    event.addParam("seatIndices", seatIndices)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.openSeat(roomUuid, seatIndices)
    }
  }

  /**
   * 切换麦位
   *
   * @param seatIndex 新麦位索引
   */
  override fun changeSeatIndex(seatIndex: Int, callback: NECallback<Unit>) {
    apiLog("changeSeatIndex: seatIndex=$seatIndex")
    val event = ApiEvent("changeSeatIndex")
    event.addParam("seatIndex", seatIndex)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // seatIndex is the target seat for the current user and is not range-checked against
      // seatCount here.
      repository.changeSeatIndex(roomUuid, seatIndex)
    }
  }

  /**
   * 添加麦位管理员
   *
   * @param user 用户 ID
   */
  override fun addManager(user: String, callback: NECallback<Unit>) {
    apiLog("addManager: user=$user")
    val event = ApiEvent("addManager")
    event.addParam("user", user)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // Added or removed managers reach listeners through SeatManagerChangeEvent in
      // handleSeatEvents, not through this callback.
      repository.addManager(roomUuid, user)
    }
  }

  /**
   * 移除麦位管理员
   *
   * @param user 用户 ID
   */
  override fun removeManager(user: String, callback: NECallback<Unit>) {
    apiLog("removeManager: user=$user")
    val event = ApiEvent("removeManager")
    event.addParam("user", user)
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      repository.removeManager(roomUuid, user)
    }
  }

  /**
   * 获取房间麦位信息
   */
  override fun getSeatInfo(callback: NECallback<NESeatInfo>) {
    apiLog("getSeatInfo")
    val event = ApiEvent("getSeatInfo")
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // The repository result is transformed with the imported model map. Creator and managers are
      // copied, and every seat entry becomes an NESeatItem.
      repository.getSeatInfo(roomUuid).map { info ->
        NESeatInfo(
          creator = info!!.seatCreatorUserUuid,
          managers = info.seatManagerUserUuidList ?: emptyList(),
          seatItems = info.seatIndexList.map {
            // Same conversion as the seat-list event, except that the user is built through
            // getRoomUser. The member lookup happens once per occupied seat at mapping time.
            NESeatItem(
              index = it.seatIndex,
              status = it.status,
              user = it.userUuid,
              userName = it.userName,
              icon = it.icon,
              userInfo = it.userUuid?.let { userUuid ->
                getRoomUser(userUuid, it.userName, it.icon)
              },
              onSeatType = it.onSeatType ?: -1,
              updated = it.updated,
              ext = it.ext
            )
          }
        )
      }
    }
  }

  /**
   * 获取麦位请求对象
   *
   * @param seatIndex 麦位索引
   * @param userUuid 用户 ID
   * @param userName 用户名称
   * @param icon 用户头像
   * @param ext 申请的扩展信息
   * @return 麦位请求对象
   */
  fun getSeatRequestItem(
    seatIndex: Int,
    userUuid: String,
    userName: String?,
    icon: String?,
    ext: String?
  ): NESeatRequestItem = NESeatRequestItem(
    index = seatIndex,
    user = userUuid,
    userName = userName,
    icon = icon,
    userInfo = getRoomUser(userUuid, userName, icon),
    ext = ext
  )

  /**
   * 获取麦位邀请对象
   *
   * @param seatIndex 麦位索引
   * @param userUuid 用户 ID
   * @param userName 用户名称
   * @param icon 用户头像
   * @param ext 扩展信息
   * @return 麦位邀请对象
   */
  fun getSeatInvitationItem(
    seatIndex: Int,
    userUuid: String,
    userName: String?,
    icon: String?,
    ext: String?
  ): NESeatInvitationItem = NESeatInvitationItem(
    index = seatIndex,
    user = userUuid,
    userName = userName,
    icon = icon,
    userInfo = getRoomUser(userUuid, userName, icon),
    ext = ext
  )

  /**
   * 获取麦位对象
   *
   * @param seatIndex 麦位索引
   * @param status 麦位状态
   * @param userUuid 用户 ID
   * @param userName 用户名称
   * @param icon 用户头像
   * @param ext 扩展信息
   * @return 麦位对象
   */
  fun getSeatItem(
    seatIndex: Int,
    status: Int,
    userUuid: String,
    userName: String?,
    icon: String?,
    ext: String?
  ): NESeatItem = NESeatItem(
    index = seatIndex,
    status = status,
    user = userUuid,
    userName = userName,
    icon = icon,
    userInfo = getRoomUser(userUuid, userName, icon),
    onSeatType = -1,
    updated = 0,
    ext = ext
  )

  /**
   * 获取房间用户对象
   *
   * @param userUuid 用户 ID
   * @param userName 用户名称
   * @param icon 用户头像
   * @return 房间用户对象
   */
  fun getRoomUser(userUuid: String, userName: String?, icon: String?) =
    NERoomUser(userUuid, userName, icon, getRoomMember(userUuid))

  /**
   * 房间成员
   *
   * @param userUuid 用户 ID
   * @return 当前房间中的该成员，找不到时为 null
   */
  fun getRoomMember(userUuid: String): NERoomMember? {
    // Looks up through the global kit instance on each call. The result is null when the room has
    // no context or the member is absent, with no caching between calls.
    return NERoomKit.instance.getService(NERoomService::class.java)
      .getRoomContext(roomUuid)?.getMember(userUuid)
  }

  /**
   * 同步麦位信息
   *
   * @param callback 异步结果回调，成功时会返回麦位同步信息 [SeatSyncItem]
   */
  fun syncSeat(callback: NECallback<SeatSyncItem>) {
    // Not part of the public controller interface. It logs with plain RoomLog.i and wraps the
    // callback only for reporting, so no API or result log lines are written.
    RoomLog.i(TAG, "syncSeat")
    val event = ApiEvent("syncSeat")
    val eventCallback = ApiEventCallback(roomApiReporter, event, callback)
    launch(eventCallback) { repository.syncSeat(roomUuid) }
  }

  /**
   * 获取所有麦位申请列表
   */
  override fun getSeatRequestList(callback: NECallback<List<NESeatRequestItem>>) {
    apiLog("getSeatRequestList")
    val event = ApiEvent("getSeatRequestList")
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // Each raw request entry is converted through getSeatRequestItem, so the user field gets the
      // same live member lookup as event callbacks.
      repository.getSeatRequestList(roomUuid).map { list ->
        list?.map { getSeatRequestItem(it.seatIndex, it.userUuid, it.userName, it.icon, it.ext) }
      }
    }
  }

  /**
   * 获取邀请列表
   */
  override fun getSeatInvitationList(callback: NECallback<List<NESeatInvitationItem>>) {
    apiLog("getSeatInvitationList")
    val event = ApiEvent("getSeatInvitationList")
    val eventCallback = createApiAndLogEventCallback(event, callback)
    launch(eventCallback) {
      // Mirrors getSeatRequestList, but uses getSeatInvitationItem for each entry.
      repository.getSeatInvitationList(roomUuid).map { list ->
        list?.map { getSeatInvitationItem(it.seatIndex, it.userUuid, it.userName, it.icon, it.ext) }
      }
    }
  }

  /**
   * 添加麦位相关事件监听器
   *
   * @param listener 麦位事件监听器
   */
  override fun addSeatListener(listener: NESeatEventListener) {
    apiLog("addSeatListener: listener=$listener")
    // Registration applies only to events handled after this call; no past events are replayed to
    // a new listener.
    listeners.addListener(listener)
    resultLog("addSeatListener")
  }

  /**
   * 移除麦位相关事件监听器
   *
   * @param listener 麦位事件监听器
   */
  override fun removeSeatListener(listener: NESeatEventListener) {
    apiLog("removeSeatListener: listener=$listener")
    // Once removed, the listener receives no further callbacks from either the event flow or
    // handleSeatListItemChanged.
    listeners.removeListener(listener)
    resultLog("removeSeatListener")
  }

  /**
   * 麦位信息列表变更处理，通知所有监听器
   */
  fun handleSeatListItemChanged(seatItems: List<NESeatItem>) {
    // Delivers the given list directly, without the roomUuid or timestamp checks that seat-list
    // events pass in handleSeatEvents, and without updating seatListChangeTimestamp.
    listeners.notifyListeners { it.onSeatListChanged(seatItems) }
  }

  companion object {
    /**
     * Both tags are shared by every log line in this class, including the LogEventCallback
     * wrappers.
     */
    private const val TAG = "SeatController"
    private const val COMPONENT_TAG = "[SEAT]"
  }
}
