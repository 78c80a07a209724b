/*
 * Applies room-info change events to the shared RoomContextImpl and queues listener notifications
 * for them. Each event is dispatched by its concrete type. Name, member-limit and ext changes are
 * written into the context before a notifier is queued through notifyListenersDelay. Whiteboard
 * changes only recompute member share state. Audio and video ban changes first resolve the
 * operator and apply the ban to local media, and waiting-room changes go straight to the
 * waiting-room controller.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomAnnotationStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomAudioBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomBlacklistStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomChatBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomCloudRecordChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomExtChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomInfoChangeEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomLiveStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomLockStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomMaxMembersChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.model.RoomMultiDeviceEnableChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomNameChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomPropertyChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomRemainingSecondsRenew
import com.netease.yunxin.kit.roomkit.impl.model.RoomVideoBanStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomWaitingRoomStateChange
import com.netease.yunxin.kit.roomkit.impl.model.RoomWhiteboardStateChange
import com.netease.yunxin.kit.roomkit.impl.utils.PropertyChangeListener
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class RoomInfoPropertyChangeListener(private val roomContext: RoomContextImpl) : PropertyChangeListener<RoomInfoChangeEvent> {

    override fun onPropertyChanged(evt: RoomInfoChangeEvent) {
        RoomLog.i("RoomContext", "room info property change: $evt")
        // A statement-form when needs no else branch, so an event type not listed here is only
        // logged and changes nothing.
        when (evt) {
            is RoomNameChange -> {
                // The context is updated before the notifier is queued, so code that reads
                // roomContext.roomName once the delayed notification runs sees the new name; the
                // same order holds for maxMembers and roomExt below.
                roomContext.roomName = evt.newValue
                roomContext.notifyListenersDelay(RoomNameChangedNotifier(evt, roomContext))
            }
            is RoomMaxMembersChange -> {
                roomContext.maxMembers = evt.newValue
                roomContext.notifyListenersDelay(OnRoomMaxMembersChanged(evt, roomContext))
            }
            is RoomExtChange -> {
                roomContext.roomExt = evt.newValue
                roomContext.notifyListenersDelay(OnRoomExtChanged(evt, roomContext))
            }
            is RoomWhiteboardStateChange -> {
                // The operator is read once from roomData and applied to both the previous and the
                // new member, so both records name the same operator.
                val operator = roomContext.roomData.whiteboardStateOperator
                // Both sides are recomputed because a change can take sharing away from one member
                // and give it to another; a null side is skipped, for example when oldValue is
                // null because nobody was sharing before.
                if (null != evt.oldValue) {
                    updateMemberWhiteboardState(roomContext, evt.oldValue, operator)
                }
                if (null != evt.newValue) {
                    updateMemberWhiteboardState(roomContext, evt.newValue, operator)
                }
            }

            is RoomLiveStateChange -> {
                roomContext.notifyListenersDelay(OnRoomLiveStateChanged(evt, roomContext))
            }

            is RoomPropertyChange -> {
                roomContext.notifyListenersDelay(OnRoomPropertiesChanged(evt, roomContext))
            }
            is RoomLockStateChange -> {
                roomContext.notifyListenersDelay(
                    OnRoomLockStateChanged(roomContext, evt)
                )
            }
            is RoomBlacklistStateChange -> {
                roomContext.notifyListenersDelay(OnRoomBlacklistStateChanged(roomContext, evt))
            }
            is RoomMultiDeviceEnableChange -> {
                roomContext.notifyListenersDelay(RoomMultiDeviceEnableNotifier(roomContext, evt))
            }
            is RoomAnnotationStateChange -> {
                roomContext.notifyListenersDelay(RoomAnnotationEnableNotifier(roomContext, evt))
            }
            is RoomRemainingSecondsRenew -> {
                roomContext.notifyListenersDelay(RemainingSecondsRenewedNotifier(roomContext, evt))
            }
            is RoomChatBanStateChange -> {
                roomContext.notifyListenersDelay(RoomChatBanNotifier(evt, roomContext))
            }
            is RoomAudioBanStateChange -> {
                // A missing operator uuid falls back to an empty string before the lookup, and the
                // member found is passed both to the local ban handling and to the notifier.
                val operatorUserUuid = evt.source.roomAudioMute?.operatorUserUuid ?: ""
                val operator = roomContext.getMember(operatorUserUuid)
                // 处理自己被禁音事件
                roomContext.handleMediaBanStateChangedEvent(true, evt.newValue?.mute ?: false, null, operator)
                // In the call above a null newValue counts as not muted; the notifier still
                // receives the whole event together with the resolved operator.
                roomContext.notifyListenersDelay(RoomAudioBanNotifier(evt, roomContext, operator))
            }

            is RoomVideoBanStateChange -> {
                val operatorUserUuid = evt.source.roomVideoMute?.operatorUserUuid ?: ""
                val operator = roomContext.getMember(operatorUserUuid)
                // The first argument is false here where the audio branch passes true, which
                // selects video instead of audio in the shared ban handler.
                roomContext.handleMediaBanStateChangedEvent(false, evt.newValue?.mute ?: false, null, operator)
                roomContext.notifyListenersDelay(OnRoomVideoBanStateChanged(evt, roomContext, operator))
            }

            is RoomCloudRecordChange -> {
                roomContext.notifyListenersDelay(OnRoomCloudRecordStateChanged(evt, roomContext))
            }

            is RoomWaitingRoomStateChange -> {
                // No notifier is queued here; the waiting-room controller takes the new value
                // directly.
                roomContext.waitingRoomController.updateWaitingRoomState(evt.newValue)
            }
        }
    }

    /**
     * The sharing flag is recomputed from the context by member uuid, not taken from the event
     * side. It is stored together with the operator in the member's record before
     * isSharingWhiteboard is set.
     */
    private fun updateMemberWhiteboardState(
        roomContext: RoomContextImpl,
        member: RoomMemberImpl,
        operator: String?
    ) {
        val sharing = roomContext.isMemberWhiteboardSharing(member.uuid)
        member.whiteboardShareStateOperatorRecord.set(sharing, operator)
        member.isSharingWhiteboard = sharing
    }
}
