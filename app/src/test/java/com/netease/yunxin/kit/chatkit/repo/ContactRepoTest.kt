/*
 * Checks ContactRepo's friend list, friend fetch and blacklist reads against state written
 * directly into ImStore. It then checks that sending fails with ImStore's codes when the sender is
 * blocked or the target is unknown. A second test checks that a login with another account's token
 * is refused. ImTestKit.register logs each new account in, so the account registered last is the
 * one the repo calls act as.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.call
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.login
import com.netease.yunxin.kit.chatkit.repo.ImTestKit.register
import com.netease.yunxin.kit.corekit.im.model.FriendInfo
import com.netease.yunxin.kit.corekit.im.model.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.im.ImStore

@RunWith(RobolectricTestRunner::class)
class ContactRepoTest {
    @Test
    fun friendsProfilesAndBlackList() {
        val b = register("b")
        val c = register("c")
        // a is registered last, so every ContactRepo call below runs as a.
        val a = register("a")
        ImStore.get().ensureUser(b, "Bob")
        ImStore.get().addFriend(a, b)
        ImStore.get().setAlias(a, b, "Bobby")
        ImStore.get().addToBlackList(a, c)

        val friends = call<List<FriendInfo>> { ContactRepo.getFriendList(it) }.value!!
        // Only b appears even though c is on a's blacklist, so blacklisting adds no friendship.
        assertEquals(listOf(b), friends.map { it.account })
        assertEquals("Bobby", friends[0].alias)
        assertEquals("Bob", friends[0].userInfo?.name)
        assertEquals("Bob", call<FriendInfo> { ContactRepo.fetchFriend(b, it) }.value?.userInfo?.name)
        assertEquals(listOf(c), call<List<UserInfo>> { ContactRepo.getBlackList(it) }.value!!.map { it.account })

        // whom A has blacked cannot message A; a stranger to the server cannot be messaged
        login(c)
        // Now logged in as c, whom a blacklisted, so sending to a is expected to answer
        // ImStore.CODE_IN_BLACK_LIST instead of 200.
        assertEquals(ImStore.CODE_IN_BLACK_LIST, call<Void> { ChatMessageRepo.sendTextMessage(a, SessionTypeEnum.P2P, "hey", false, it) }.code)
        assertEquals(ImStore.CODE_NOT_FOUND, call<Void> { ChatMessageRepo.sendTextMessage("nobody", SessionTypeEnum.P2P, "hey", false, it) }.code)
    }

    @Test
    fun loginRefusesATokenNotIssuedForTheAccount() {
        val a = register("a")
        val b = register("b")
        // b's token presented for a is expected to answer 302, and the next line expects the
        // logged-in account still to be b, the one registered last.
        assertEquals(302, login(a, stubs.accounts.Accounts.imToken(b)))
        assertEquals(b, com.netease.yunxin.kit.corekit.im.login.LoginService.account())
    }
}
