/*
 * Writes a recipient list onto one chatroom message, replacing any earlier toAccounts.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage

// Sets the message recipients, dropping duplicate accounts.
internal class ToAccountsUpdater(private val message: ChatRoomMessage) : (Collection<String>) -> Unit {
  override fun invoke(accounts: Collection<String>) {
    // toSet keeps first-seen order, so [a, b, a] becomes [a, b].
    message.toAccounts = accounts.toSet().toList()
  }
}
