/*
 * Hands SDK observers of friend changes and mute-list changes straight to FriendServiceObserve. A
 * true register flag registers the observer and a false flag unregisters it.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.FriendServiceObserve
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify

object FriendObserverProvider {
    /**
     * No wrapping and no bookkeeping happen here, unlike FriendProvider.registerFriendObserver, so
     * callers keep the observer instance themselves.
     */
    fun registerFriendChangedObserver(observer: Observer<FriendChangedNotify>, register: Boolean) =
        service<FriendServiceObserve>().observeFriendChangedNotify(observer, register)

    fun registerMuteChangedObserver(observer: Observer<MuteListChangedNotify>, register: Boolean) =
        service<FriendServiceObserve>().observeMuteListChangedNotify(observer, register)
}
