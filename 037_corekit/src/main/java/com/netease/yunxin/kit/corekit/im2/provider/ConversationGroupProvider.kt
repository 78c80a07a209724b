/*
 * Forwards conversation group operations to the SDK's V2NIMConversationGroupService: creating,
 * renaming and deleting groups, moving conversations in and out of them, and reading groups and
 * their conversations page by page. It also gives unread counts by filter. Callback methods wrap
 * the FetchCallback with success and failure. The two subscription methods instead return the
 * SDK's error object directly, and listeners are passed through without being tracked.
 */
package com.netease.yunxin.kit.corekit.im2.provider

import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupService
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback

/** Conversation groups, through the SDK's conversation group service. */
object ConversationGroupProvider {
    /**
     * Fetched again through service() on each use.
     */
    private val service: V2NIMConversationGroupService
        get() = service()

    /**
     * serverExtension and conversationIds may be null, and both are passed to the SDK unchanged.
     */
    @JvmStatic
    fun createConversationGroup(
        name: String,
        serverExtension: String?,
        conversationIds: List<String>?,
        callback: FetchCallback<V2NIMConversationGroupResult>?
    ) = service.createConversationGroup(name, serverExtension, conversationIds, callback.success(), callback.failure())

    @JvmStatic
    fun deleteConversationGroup(groupId: String, callback: FetchCallback<Void>?) =
        service.deleteConversationGroup(groupId, callback.success(), callback.failure())

    /**
     * name and serverExtension are nullable and forwarded as given.
     */
    @JvmStatic
    fun updateConversationGroup(groupId: String, name: String?, serverExtension: String?, callback: FetchCallback<Void>?) =
        service.updateConversationGroup(groupId, name, serverExtension, callback.success(), callback.failure())

    /**
     * The success value is a list of V2NIMConversationOperationResult rather than a single flag,
     * as in removeConversationsFromGroup.
     */
    @JvmStatic
    fun addConversationsToGroup(
        groupId: String,
        conversationIds: List<String>,
        callback: FetchCallback<List<V2NIMConversationOperationResult>>?
    ) = service.addConversationsToGroup(groupId, conversationIds, callback.success(), callback.failure())

    @JvmStatic
    fun removeConversationsFromGroup(
        groupId: String,
        conversationIds: List<String>,
        callback: FetchCallback<List<V2NIMConversationOperationResult>>?
    ) = service.removeConversationsFromGroup(groupId, conversationIds, callback.success(), callback.failure())

    @JvmStatic
    fun getConversationGroup(groupId: String, callback: FetchCallback<V2NIMConversationGroup>?) =
        service.getConversationGroup(groupId, callback.success(), callback.failure())

    @JvmStatic
    fun getConversationGroupList(callback: FetchCallback<List<V2NIMConversationGroup>>?) =
        service.getConversationGroupList(callback.success(), callback.failure())

    /**
     * groupIds are forwarded unchanged, with no dedup or empty check here.
     */
    @JvmStatic
    fun getConversationGroupListByIds(groupIds: List<String>, callback: FetchCallback<List<V2NIMConversationGroup>>?) =
        service.getConversationGroupListByIds(groupIds, callback.success(), callback.failure())

    /**
     * offset and limit are passed straight through for paging, and the values are not checked
     * here.
     */
    @JvmStatic
    fun getConversationListByGroupId(
        groupId: String,
        offset: Long,
        limit: Int,
        callback: FetchCallback<V2NIMConversationResult>?
    ) = service.getConversationListByGroupId(groupId, offset, limit, callback.success(), callback.failure())

    /**
     * A one-time count delivered through the callback, unlike subscribeUnreadCountByFilter, which
     * returns synchronously.
     */
    @JvmStatic
    fun getUnreadCountByFilter(filter: V2NIMConversationFilter, callback: FetchCallback<Int>?) =
        service.getUnreadCountByFilter(filter, callback.success(), callback.failure())

    /** Null when the filter's unread count is now followed. */
    @JvmStatic
    fun subscribeUnreadCountByFilter(filter: V2NIMConversationFilter): V2NIMError? =
        service.subscribeUnreadCountByFilter(filter)

    /**
     * Synchronous like subscribing: the SDK's V2NIMError comes back as the return value, with no
     * callback.
     */
    @JvmStatic
    fun unsubscribeUnreadCountByFilter(filter: V2NIMConversationFilter): V2NIMError? =
        service.unsubscribeUnreadCountByFilter(filter)

    /**
     * The listener is handed to the SDK as is, so keep the instance to pass to
     * removeConversationGroupListener.
     */
    @JvmStatic
    fun addConversationGroupListener(listener: V2NIMConversationGroupListener) =
        service.addConversationGroupListener(listener)

    @JvmStatic
    fun removeConversationGroupListener(listener: V2NIMConversationGroupListener) =
        service.removeConversationGroupListener(listener)
}
