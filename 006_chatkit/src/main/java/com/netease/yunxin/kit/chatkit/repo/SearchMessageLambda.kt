/*
 * Wraps search index records as IMMessageRecord entries and attaches each sender's user info,
 * fetched in a single lookup for all distinct senders.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.search.model.MsgIndexRecord
import com.netease.yunxin.kit.chatkit.model.IMMessageRecord

internal class SearchMessageLambda : suspend (List<MsgIndexRecord>?) -> List<IMMessageRecord>? {
  override suspend fun invoke(indexRecords: List<MsgIndexRecord>?): List<IMMessageRecord>? {
    val records = mutableListOf<IMMessageRecord>()
    // The set collapses repeated senders, so each account is requested once.
    val userIdSet = mutableSetOf<String>()
    indexRecords?.forEach { record ->
      val msg = IMMessageRecord(record)
      val fromAccount = record.message.fromAccount
      userIdSet.add(fromAccount)
      records.add(msg)
    }
    // No records, including null input, skips the lookup and returns an empty list.
    if (userIdSet.isNotEmpty()) {
      val userInfoMap = ChatMessageRepo.getUserInfoMap(userIdSet.toList())
      records.forEach { msg ->
        msg.fromUser = userInfoMap[msg.indexRecord.message.fromAccount]
      }
    }
    return records
  }
}
