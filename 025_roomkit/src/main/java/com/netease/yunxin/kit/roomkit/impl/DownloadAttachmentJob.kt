/*
 * Downloads a message attachment by UUID through the IM repository, wrapping the caller's callback
 * so the outcome is logged under RoomService.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter

internal fun downloadAttachmentJob(messageUuid: String, callback: NECallback<Unit>) {
    RepositoryCenter.ofRepo(IMRepository::class.java).downloadAttachment(
        messageUuid,
        false,
        LogEventCallback(callback, "RoomService", "[ROOM]", "downloadAttachment")
    )
}
