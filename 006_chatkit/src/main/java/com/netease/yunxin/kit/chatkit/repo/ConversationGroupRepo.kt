/*
 * Singleton facade over ConversationGroupProvider for conversation groups: creating, updating,
 * deleting and fetching groups, adding conversations to a group or removing them, paging the
 * conversations inside one group, and reading or subscribing to unread counts chosen by a
 * conversation filter. Every call forwards its arguments unchanged, and results come back only
 * through FetchCallback. On each method that takes a callback, the callback defaults to null, so
 * Kotlin callers may ignore the outcome. There is no @JvmOverloads, so these defaults create no
 * Java overloads, and Java code must pass every argument, null included.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupListener
import com.netease.nimlib.sdk.v2.conversation.V2NIMConversationGroupResult
import com.netease.nimlib.sdk.v2.conversation.model.V2NIMConversationGroup
import com.netease.nimlib.sdk.v2.conversation.params.V2NIMConversationFilter
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationOperationResult
import com.netease.nimlib.sdk.v2.conversation.result.V2NIMConversationResult
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.im2.provider.ConversationGroupProvider

object ConversationGroupRepo {
  /** 创建会话分组 */
  @JvmStatic
  fun createConversationGroup(
    name: String,
    serverExtension: String?,
    conversationIds: List<String>?,
    callback: FetchCallback<V2NIMConversationGroupResult>? = null
  ) {
    // Null serverExtension or conversationIds values are forwarded as is rather than being
    // replaced with empty values here.
    ConversationGroupProvider.createConversationGroup(
      name,
      serverExtension,
      conversationIds,
      callback
    )
  }

  /** 删除会话分组 */
  @JvmStatic
  fun deleteConversationGroup(groupId: String, callback: FetchCallback<Void>? = null) {
    ConversationGroupProvider.deleteConversationGroup(groupId, callback)
  }

  /** 更新会话分组 */
  @JvmStatic
  fun updateConversationGroup(
    groupId: String,
    name: String?,
    serverExtension: String?,
    callback: FetchCallback<Void>? = null
  ) {
    // name and serverExtension are both nullable and forwarded unchanged; what a null means for
    // the update is left to the provider.
    ConversationGroupProvider.updateConversationGroup(groupId, name, serverExtension, callback)
  }

  /** 添加会话到会话分组 */
  @JvmStatic
  fun addConversationsToGroup(
    groupId: String,
    conversationIds: List<String>,
    callback: FetchCallback<List<V2NIMConversationOperationResult>>? = null
  ) {
    // The callback receives a list of operation results rather than one status, so callers should
    // inspect each entry instead of treating the call as all-or-nothing.
    ConversationGroupProvider.addConversationsToGroup(groupId, conversationIds, callback)
  }

  /** 从分组中移除会话 */
  @JvmStatic
  fun removeConversationsFromGroup(
    groupId: String,
    conversationIds: List<String>,
    callback: FetchCallback<List<V2NIMConversationOperationResult>>? = null
  ) {
    // Same result shape as addConversationsToGroup: one list of operation results to check entry
    // by entry.
    ConversationGroupProvider.removeConversationsFromGroup(groupId, conversationIds, callback)
  }

  /** 获取会话分组 */
  @JvmStatic
  fun getConversationGroup(
    groupId: String,
    callback: FetchCallback<V2NIMConversationGroup>? = null
  ) {
    ConversationGroupProvider.getConversationGroup(groupId, callback)
  }

  /** 获取所有分组 */
  @JvmStatic
  fun getConversationGroupList(callback: FetchCallback<List<V2NIMConversationGroup>>? = null) {
    ConversationGroupProvider.getConversationGroupList(callback)
  }

  /** 根据分组ID获取分组列表 */
  @JvmStatic
  fun getConversationGroupListByIds(
    groupIds: List<String>,
    callback: FetchCallback<List<V2NIMConversationGroup>>? = null
  ) {
    ConversationGroupProvider.getConversationGroupListByIds(groupIds, callback)
  }

  /** 获取特定分组下面的会话列表 */
  @JvmStatic
  fun getConversationListByGroupId(
    groupId: String,
    offset: Long,
    limit: Int,
    callback: FetchCallback<V2NIMConversationResult>? = null
  ) {
    // offset is a Long and limit an Int, and both pass through with no bounds checks, so any range
    // rules are the provider's.
    ConversationGroupProvider.getConversationListByGroupId(groupId, offset, limit, callback)
  }

  /** 根据分组过滤器获取总的未读数 */
  @JvmStatic
  fun getUnreadCountByFilter(
    filter: V2NIMConversationFilter,
    callback: FetchCallback<Int>? = null
  ) {
    // Gives a one-time unread total through the callback; the subscribe variant below takes no
    // callback.
    ConversationGroupProvider.getUnreadCountByFilter(filter, callback)
  }

  /**
   * Expression body, so this returns whatever the provider's subscribe call returns and takes no
   * callback; pass an equivalent filter to unsubscribeUnreadCountByFilter to undo it.
   */
  @JvmStatic
  fun subscribeUnreadCountByFilter(filter: V2NIMConversationFilter) =
    ConversationGroupProvider.subscribeUnreadCountByFilter(filter)

  @JvmStatic
  fun unsubscribeUnreadCountByFilter(filter: V2NIMConversationFilter) =
    ConversationGroupProvider.unsubscribeUnreadCountByFilter(filter)

  /**
   * Registers a group listener with the provider; remove it later with the same instance through
   * removeConversationGroupListener.
   */
  @JvmStatic
  fun addConversationGroupListener(listener: V2NIMConversationGroupListener) {
    ConversationGroupProvider.addConversationGroupListener(listener)
  }

  @JvmStatic
  fun removeConversationGroupListener(listener: V2NIMConversationGroupListener) {
    ConversationGroupProvider.removeConversationGroupListener(listener)
  }
}
