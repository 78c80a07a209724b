/*
 * Keeps a process-wide, in-memory map of friends keyed by account, plus an optional set of blocked
 * accounts. initFriendCacheWithList replaces the whole map, while addFriend, updateFriend and
 * removeFriend change single entries. The block set stays null until initBlockAccountSet or
 * addBlockAccount creates it, and isBlockListInit reports whether that has happened. clearCache
 * empties the map and resets the block set to null, so the block list must be loaded again.
 */
package com.netease.yunxin.kit.chatkit.cache

import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend

object FriendUserCache {
  private var friendCache: MutableMap<String, UserWithFriend> = mutableMapOf()
  /**
   * While this is null, isBlockAccount answers false for every account.
   */
  private var blockAccountSet: MutableSet<String>? = null

  var currentAccount: String? = null
  fun getFriendList(): List<UserWithFriend> {

    return friendCache.values.toList()
  }

  @JvmStatic
  fun initFriendCacheWithList(friendList: List<UserWithFriend>) {
    friendCache.clear()
    friendList.forEach { friendCache[it.account] = it }
  }

  @JvmStatic
  fun clearCache() {
    friendCache.clear()
    blockAccountSet?.clear()
    blockAccountSet = null
  }

  @JvmStatic
  fun getFriendListNotInBlocklist(): List<UserWithFriend> {
    // If the block set is still null, no friend is filtered out.
    return getFriendList().filter { it != null && !isBlockAccount(it.account) }
  }

  @JvmStatic
  fun initBlockAccountSet(blockList: List<String>) {
    // A fresh set replaces any existing one, so accounts added earlier through addBlockAccount are
    // dropped.
    this.blockAccountSet = mutableSetOf()
    this.blockAccountSet!!.addAll(blockList)
  }

  @JvmStatic
  fun isBlockAccount(account: String): Boolean {
    return this.blockAccountSet?.contains(account) ?: false
  }

  @JvmStatic
  fun addBlockAccount(account: String) {
    if (this.blockAccountSet == null) {
      this.blockAccountSet = mutableSetOf()
    }
    this.blockAccountSet!!.add(account)
  }

  @JvmStatic
  fun removeBlockAccount(account: String) {
    this.blockAccountSet?.remove(account)
  }

  fun isBlockListInit(): Boolean {
    return this.blockAccountSet != null
  }

  @JvmStatic
  fun getFriendByAccount(account: String): UserWithFriend? {
    return friendCache[account]
  }

  @JvmStatic
  fun getFriendsByAccounts(accounts: List<String>): List<UserWithFriend> {
    // The result keeps the order of accounts and skips accounts that are not cached, so ["a","x"]
    // with only "a" cached gives one entry.
    return accounts.mapNotNull { friendCache[it] }
  }

  @JvmStatic
  fun updateFriend(friend: UserWithFriend) {
    // This is the same put as addFriend, so it also inserts an account that is not yet cached.
    friendCache[friend.account] = friend
  }

  @JvmStatic
  fun addFriend(friend: UserWithFriend) {
    friendCache[friend.account] = friend
  }

  @JvmStatic
  fun removeFriend(account: String) {
    friendCache.remove(account)
  }

  @JvmStatic
  fun isEmpty(): Boolean {
    return friendCache.isEmpty()
  }

  @JvmStatic
  fun isFriend(account: String): Boolean {
    return friendCache.containsKey(account)
  }


}
