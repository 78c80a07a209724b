/*
 * Declares a room member whose state is kept and changed locally. Through NERoomMember it exposes
 * name, avatar, media and sharing flags, ban values, invite and relay status. The extra members
 * carry the role, properties, operator records for each media and sharing state, mute and state
 * info, and the RTC uid currently active for each media kind. Connected devices are stored as a
 * map from a string key to device info, and removeConnectedDevices replaces that map with a
 * filtered copy instead of editing it.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.common.utils.removeWhen
import com.netease.yunxin.kit.roomkit.api.NEConnectedDevice
import com.netease.yunxin.kit.roomkit.api.NERoomMember
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberInviteState
import com.netease.yunxin.kit.roomkit.api.model.NERoomMemberRelayInfo

/**
 * Room member with the mutable states held locally.
 */
internal interface RoomMemberStatesHolder : NERoomMember {

    override val uuid: String

    override val rtcUid: Long?

    override var name: String

    override var avatar: String?

    override var role: RoomRole

    override var isAudioOn: Boolean

    override var isAudioConnected: Boolean

    override var isVideoOn: Boolean

    override var isInChatroom: Boolean

    override var isSharingScreen: Boolean

    override var isSharingSystemAudio: Boolean

    override var isSharingWhiteboard: Boolean

    override val isChatBanned: Boolean

    override val chatBanExpireTime: Long

    override val tempChatBannedDuration: Long

    override val isAudioBanned: Boolean

    override val audioBanExpireTime: Long

    override val tempAudioBannedDuration: Long

    override val isVideoBanned: Boolean

    override val videoBanExpireTime: Long

    override val tempVideoBannedDuration: Long

    override var ext: String?

    override var isInSIPInviting: Boolean

    override var isInAppInviting: Boolean

    override var inviteState: NERoomMemberInviteState

    override var relayInfo: NERoomMemberRelayInfo?

    override val connectedDeviceList: List<NEConnectedDevice>

    val propertyHolder: PropertyHolder

    var nameOperator: String?

    val audioStateOperatorRecord: OperatorRecord

    val videoStateOperatorRecord: OperatorRecord

    val screenShareStateOperatorRecord: OperatorRecord

    val whiteboardShareStateOperatorRecord: OperatorRecord

    var chatMute: MemberMuteInfo?

    var audioMute: MemberMuteInfo?

    var videoMute: MemberMuteInfo?

    var stateInfo: MemberStateInfo?

    var audioActiveRtcUid: Long?
    var videoActiveRtcUid: Long?
    var screenShareActiveRtcUid: Long?
    var systemAudioShareActiveRtcUid: Long?
    var audioConnectedRtcUid: Long?

    var connectedDeviceMap: Map<String, InternalDeviceInfo>

    /**
     * Drops every entry whose key is in devices. Keys that are not present are ignored. An empty
     * set leaves the content unchanged, but a new map is still assigned.
     */
    fun removeConnectedDevices(devices: Set<String>) {
        // The map is copied first because the property is typed as a read-only Map. The filtered
        // copy is then swapped in with a single assignment.
        val map = connectedDeviceMap.toMutableMap()
        map.removeWhen { k, _ -> devices.contains(k) }
        connectedDeviceMap = map
    }
}
