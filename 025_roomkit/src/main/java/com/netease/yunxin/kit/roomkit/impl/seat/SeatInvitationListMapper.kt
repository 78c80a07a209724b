/*
 * Converts invitation entries into public NESeatInvitationItem objects, keeping their order. Each
 * entry is paired with its room member, fetched from the seat controller.
 */
package com.netease.yunxin.kit.roomkit.impl.seat

import com.netease.yunxin.kit.roomkit.api.model.NERoomUser
import com.netease.yunxin.kit.roomkit.api.service.NESeatInvitationItem
import com.netease.yunxin.kit.roomkit.impl.model.SeatInvitationItem

/** Mapper to map list of SeatInvitationItem to list of NESeatInvitationItem */
internal class SeatInvitationListMapper(private val impl: SeatControllerImpl) :
    (List<SeatInvitationItem>) -> List<NESeatInvitationItem> {
    override fun invoke(list: List<SeatInvitationItem>): List<NESeatInvitationItem> {
        return list.map {
            // Every entry gets a NERoomUser, with the member looked up by its userUuid. An empty
            // input list gives an empty result.
            NESeatInvitationItem(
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
