/*
 * Implements recall by packing the message id and send time into a request body. It then posts
 * that body on the IO dispatcher with the app key and authorization.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.RecallChatroomMessageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NimRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
    NimRepository, AuthorizationProvider by authorizationProvider {

    override suspend fun recallChatroomMessage(
        roomUuid: String,
        chatroomId: String?,
        messageUuid: String,
        messageTime: Long
    ) = withContext(Dispatchers.IO) {
        val request = RecallChatroomMessageRequest(messageUuid, messageTime)
        // The return type is inferred from this call, which matches the NEResult<Unit> declared by
        // the interface.
        remote.recallChatroomMessage(appKey, authorization, roomUuid, chatroomId, request)
    }
}
