/*
 * Forwards add and remove requests for contact-related observers to the core kit providers: friend
 * changes, friend info updates, user info, system message unread counts, new system messages and
 * login sync. Each pair of methods is a plain pass-through. Some providers have separate add and
 * remove calls, while others use one method whose boolean picks between them. The object keeps no
 * observer list of its own, so callers must pass the same instance to the matching unregister
 * method.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.corekit.im.provider.AuthProvider
import com.netease.yunxin.kit.corekit.im.provider.FriendObserver
import com.netease.yunxin.kit.corekit.im.provider.FriendObserverProvider
import com.netease.yunxin.kit.corekit.im.provider.FriendProvider
import com.netease.yunxin.kit.corekit.im.provider.LoginSyncObserver
import com.netease.yunxin.kit.corekit.im.provider.SystemMessageInfoObserver
import com.netease.yunxin.kit.corekit.im.provider.SystemMessageProvider
import com.netease.yunxin.kit.corekit.im.provider.SystemUnreadCountObserver
import com.netease.yunxin.kit.corekit.im.provider.UserInfoObserver
import com.netease.yunxin.kit.corekit.im.provider.UserInfoProvider

/**
 *  ChatKit数据仓库层，负责统一管理各数据操作行为
 */
object ContactObserverRepo {

    /**
     * Log tags for ALog.d. Only the friend-info register and unregister methods write logs.
     */
    private const val LIB_TAG = "ContactKit"
    private const val TAG = "ContactRepo"

    /**
     * 注册/取消注册 好友增删，验证消息通知
     * @param observer 观察者
     */
    @JvmStatic
    fun registerFriendObserver(observer: FriendObserver) {
        // Friend add or remove events and verification notices reach the observer through
        // FriendProvider. Removal goes through a separate call below.
        FriendProvider.registerFriendObserver(observer)
    }

    @JvmStatic
    fun unregisterFriendObserver(observer: FriendObserver) {
        FriendProvider.unregisterFriendObserver(observer)
    }

    /**
     * 注册/取消注册 好友信息变更通知观察者
     * @param observer 观察者
     */
    @JvmStatic
    fun registerFriendInfoUpdateObserver(observer: Observer<FriendChangedNotify>) {
        ALog.d(LIB_TAG, TAG, "registerFriendInfoUpdateObserver")
        // Passing true adds the observer. The unregister method calls this same provider method
        // with false.
        FriendObserverProvider.registerFriendChangedObserver(observer, true)
    }

    @JvmStatic
    fun unregisterFriendInfoUpdateObserver(observer: Observer<FriendChangedNotify>) {
        ALog.d(LIB_TAG, TAG, "unregisterFriendInfoUpdateObserver")
        // This is the same register call with false, which removes the observer rather than adding
        // it.
        FriendObserverProvider.registerFriendChangedObserver(observer, false)
    }

    /**
     * 注册/取消注册 用户信息变更通知
     * @param observer 观察者
     */
    @JvmStatic
    fun registerUserInfoObserver(observer: UserInfoObserver) {
        // Passing true adds the observer. unregisterUserInfoObserver passes false to this same
        // method to remove it.
        UserInfoProvider.registerUserInfoObserver(observer, true)
    }

    @JvmStatic
    fun unregisterUserInfoObserver(observer: UserInfoObserver) {
        UserInfoProvider.registerUserInfoObserver(observer, false)
    }

    /**
     * 注册/移除 通知消息未读变更通知
     * @param unreadCountObserver 观察者
     */
    @JvmStatic
    fun registerNotificationUnreadCountObserver(unreadCountObserver: SystemUnreadCountObserver) {
        // This observer receives changes to the system notification unread count. It is removed
        // through removeSystemUnreadCountObserver.
        SystemMessageProvider.addSystemUnreadCountObserver(unreadCountObserver)
    }

    @JvmStatic
    fun unregisterNotificationUnreadCountObserver(unreadCountObserver: SystemUnreadCountObserver) {
        SystemMessageProvider.removeSystemUnreadCountObserver(unreadCountObserver)
    }

    /**
     * 注册/移除 系统消息新消息通知
     * @param messageObserver 观察者
     */
    @JvmStatic
    fun registerNotificationObserver(messageObserver: SystemMessageInfoObserver) {
        // This observer is told about new system message notifications. It is paired with
        // removeSystemMessageInfoObserver.
        SystemMessageProvider.addSystemMessageInfoObserver(messageObserver)
    }

    @JvmStatic
    fun unregisterNotificationObserver(messageObserver: SystemMessageInfoObserver) {
        SystemMessageProvider.removeSystemMessageInfoObserver(messageObserver)
    }

    /**
     * 注册/移除 登录同步观察者
     * @param loginSyncObserver 观察者
     */
    @JvmStatic
    fun registerLoginSyncObserver(loginSyncObserver: LoginSyncObserver) {
        // Login data sync events are sent to this observer through AuthProvider.
        AuthProvider.registerLoginSyncObserver(loginSyncObserver)
    }

    @JvmStatic
    fun unregisterLoginSyncObserver(loginSyncObserver: LoginSyncObserver) {
        AuthProvider.unregisterLoginSyncObserver(loginSyncObserver)
    }
}
