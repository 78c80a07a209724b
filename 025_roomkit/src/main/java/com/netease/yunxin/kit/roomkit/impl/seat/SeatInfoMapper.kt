/*
 * Converts the internal seat snapshot into the public NESeatInfo by copying the creator, managers
 * and each seat entry. It attaches member objects, looked up through the seat controller, for
 * occupied seats.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.model.NERoomUser
import com.netease.yunxin.kit.roomkit.api.service.NESeatInfo
import com.netease.yunxin.kit.roomkit.api.service.NESeatItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatInfo

/** Mapper to map SeatInfo to NESeatInfo */
internal class SeatInfoMapper(private val impl: SeatControllerImpl) :
    (SeatInfo) -> NESeatInfo {
    /**
     * A null manager list becomes an empty list, so callers never see null managers.
     */
    override fun invoke(seatInfo: SeatInfo): NESeatInfo {
        return NESeatInfo(
            creator = seatInfo.seatCreatorUserUuid,
            managers = seatInfo.seatManagerUserUuidList ?: emptyList(),
            seatItems = seatInfo.seatIndexList.map {
                // A user is built only when the seat has a userUuid, so empty seats get a null
                // user. Name and icon are still copied as given.
                NESeatItem(
                    index = it.seatIndex,
                    status = it.status,
                    user = it.userUuid,
                    userName = it.userName,
                    icon = it.icon,
                    userInfo = it.userUuid?.let { uuid ->
                        NERoomUser(
                            user = uuid,
                            userName = it.userName,
                            icon = it.icon,
                            impl.getRoomMember(uuid)
                        )
                    },
                    // -1 when no on-seat type is given
                    onSeatType = it.onSeatType ?: -1,
                    updated = it.updated,
                    ext = it.ext
                )
            }
        )
    }
}
