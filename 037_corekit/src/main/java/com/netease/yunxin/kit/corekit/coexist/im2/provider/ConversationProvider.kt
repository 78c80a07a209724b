/*
 * Two calls on the coexist conversation service by conversation id: the list fetch suspends and
 * returns its outcome through call, while clearing unread counts answers later through an optional
 * FetchCallback.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.provider

import com.netease.nimlib.coexist.sdk.v2.conversation.V2NIMConversationService
import com.netease.nimlib.coexist.sdk.v2.conversation.model.V2NIMConversation
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.model.ResultInfo

/** Cloud conversations through the coexist SDK. */
object ConversationProvider {
    suspend fun getConversationListByIdsCoroutine(conversationIds: List<String>): ResultInfo<List<V2NIMConversation>> =
        call { s, f -> service<V2NIMConversationService>().getConversationListByIds(conversationIds, s, f) }

    /**
     * Returns at once; the callback later gets the SDK's Void result or the error, and a null
     * callback hears nothing.
     */
    @JvmStatic
    fun clearUnreadCountByIds(conversationIds: List<String>, callback: FetchCallback<Void>?) =
        service<V2NIMConversationService>().clearUnreadCountByIds(conversationIds, callback.success(), callback.failure())
}
