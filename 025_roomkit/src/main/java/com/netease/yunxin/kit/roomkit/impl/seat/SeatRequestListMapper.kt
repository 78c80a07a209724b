/*
 * Turns pending seat request entries into public NESeatRequestItem objects in the same order. Each
 * one carries a NERoomUser whose member comes from the seat controller.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.model.NERoomUser
import com.netease.yunxin.kit.roomkit.api.service.NESeatRequestItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatRequestItem

/** Mapper to map list of SeatRequestItem to list of NESeatRequestItem */
internal class SeatRequestListMapper(private val impl: SeatControllerImpl) :
    (List<SeatRequestItem>) -> List<NESeatRequestItem> {
    override fun invoke(list: List<SeatRequestItem>): List<NESeatRequestItem> {
        return list.map {
            // There is one controller lookup per request. Name, icon and ext are copied unchanged,
            // and the flat fields and the nested user repeat the same name and icon.
            NESeatRequestItem(
                index = it.seatIndex,
                user = it.userUuid,
                userName = it.userName,
                icon = it.icon,
                userInfo = NERoomUser(
                    user = it.userUuid,
                    userName = it.userName,
                    icon = it.icon,
                    impl.getRoomMember(it.userUuid)
                ),
                ext = it.ext
            )
        }
    }
}
