/*
 * Exposes member-management operations for one room, and nearly every call takes the same route:
 * log it, record its arguments on an ApiEvent, then run a repository call in a coroutine whose
 * result reaches the caller's callback. The room comes from getRoomUuid() and the acting user is
 * fixed by localUserUuid. Methods named "My" always target localUserUuid, while the others target
 * the userUuid passed in. changeMemberRole is the only method that checks its input and the only
 * one that can bypass the repository path.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.google.gson.Gson
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomContext
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.InRoomReporter
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.xkitbase.report.ApiEvent

/*
 * Member-management API of the room context: changing member roles, names and
 * extensions, handing over the own role, and kicking a member out. Each call logs
 * itself, builds an ApiEvent and runs the matching repository call in a coroutine.
 */
internal class RoomContextImpl(
  private val roomUuid: String,
  private val localUserUuid: String
) : CoroutineRunner(), NERoomContext {

  companion object {
    private const val TAG = "RoomContext"
  }

  /**
   * Reading this lateinit property before it is assigned throws
   * UninitializedPropertyAccessException. changeMemberRole reads it directly, even before it
   * validates its arguments.
   */
  internal lateinit var roomApiReporter: InRoomReporter

  override fun changeMemberRole(userUuid: String, role: String, callback: NECallback<in Unit>) {
    apiLog("changeMemberRole: userUuid=$userUuid, role=$role")
    val apiEvent = ApiEvent("changeMemberRole").apply {
      addParam("userUuid", userUuid)
      addParam("role", role)
    }
    // The chain is built by hand here because the same eventCallback also serves the early
    // validation failure and the changeMyObserverRole branch. The caller's callback is wrapped in
    // LogEventCallback, and that is wrapped in ApiEventCallback together with the reporter and the
    // event.
    val eventCallback =
      ApiEventCallback(
        roomApiReporter,
        apiEvent,
        LogEventCallback(callback, TAG, "[ROOM_CONTEXT]", apiEvent.methodName)
      )
    // An empty room uuid, target or role fails at once with code -1 and makes no repository call.
    // The return below keeps the launch from running as well.
    if (getRoomUuid().isEmpty() || userUuid.isEmpty() || role.isEmpty()) {
      RoomLog.e(TAG, "change member role params invalid")
      eventCallback.onResult(
        -1,
        "params invalid",
        null
      )
      return
    }
    // Role changes of the local user into or out of this role take a separate path
    if (TextUtils.equals(userUuid, localUserUuid)
      && (TextUtils.equals(getLocalUserRole(), "2E57BC78A5854B26AD3C")
              || TextUtils.equals(role, "2E57BC78A5854B26AD3C"))
    ) {
      // This branch is taken only when the target is the local user and either the current or the
      // requested role equals that constant. A remote user given the same role still goes through
      // changeMemberInfo below.
      changeMyObserverRole(role, eventCallback)
    } else {
      launch(eventCallback) {
        // Only the role argument is passed by name, so this call gives changeMemberInfo no name or
        // ext.
        roomRepository.changeMemberInfo(getRoomUuid(), userUuid, role = role)
      }
    }
  }

  override fun changeMembersRole(
    userRoleMap: Map<String, String>,
    callback: NECallback<in Unit>
  ) {
    apiLog("changeMembersRole: userRoleMap=$userRoleMap")
    val apiEvent = ApiEvent("changeMembersRole").apply {
      // The map is serialized to one JSON string, so the event holds a single parameter. An empty
      // map is not rejected here and still reaches the repository.
      addParam("userRoleMap",Gson().toJson(userRoleMap))
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      roomRepository.changeMembersRole(getRoomUuid(), userRoleMap)
    }
  }

  override fun changeMyName(name: String, callback: NECallback<in Unit>) {
    apiLog("changeMyName: name=$name")
    val apiEvent = ApiEvent("changeMyName").apply {
      addParam("name",name)
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      roomRepository.changeMemberInfo(getRoomUuid(), localUserUuid, name = name)
    }
  }

  override fun changeMemberName(userUuid: String, name: String, callback: NECallback<in Unit>) {
    apiLog("changeMemberName: uuid=$userUuid, name=$name")
    val apiEvent = ApiEvent("changeMemberName").apply {
      addParam("userUuid", userUuid)
      addParam("name", name)
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      roomRepository.changeMemberInfo(getRoomUuid(), userUuid, name = name)
    }
  }

  override fun changeMyExt(ext: String?, callback: NECallback<in Unit>) {
    apiLog("changeMyExt: ext=$ext")
    val apiEvent = ApiEvent("changeMyExt").apply {
      addParam("ext", ext)
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      roomRepository.changeMemberInfo(getRoomUuid(), localUserUuid, ext = ext)
    }
  }

  override fun handOverMyRole(userUuid: String, callback: NECallback<in Unit>) {
    apiLog("handOverMyRole: userUuid=$userUuid")
    // This form delegates with resign set to false, so the call is logged twice: once here and
    // once in the overload.
    handOverMyRole(userUuid, false, callback)
  }

  override fun handOverMyRole(
    userUuid: String,
    resign: Boolean,
    callback: NECallback<in Unit>
  ) {
    apiLog("handOverMyRole: userUuid=$userUuid, resign=$resign")
    val apiEvent = ApiEvent("handOverMyRole").apply {
      addParam("userUuid", userUuid)
      addParam("resign", resign)
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      roomRepository.handOverMyRole(getRoomUuid(), userUuid, resign)
    }
  }

  override fun kickMemberOut(
    userUuid: String,
    toBlacklist: Boolean,
    callback: NECallback<in Unit>
  ) {
    apiLog("kickMemberOut: userUuid=$userUuid, toBlacklist=$toBlacklist")
    val apiEvent = ApiEvent("kickMemberOut").apply {
      addParam("userUuid", userUuid)
      addParam("toBlacklist", toBlacklist)
    }
    launchWithReportAndLog(
      apiEvent,
      callback
    ) {
      // The final false argument is the same for every kick; only toBlacklist comes from the
      // caller.
      roomRepository.deleteMember(getRoomUuid(), userUuid, toBlacklist, false)
    }
  }

}
