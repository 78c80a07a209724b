/*
 * Wraps kit observers of the unread count and of incoming system notices in SDK Observers. Each
 * wrapper is kept in a map keyed by the kit observer, so the remove methods hand the SDK the same
 * wrapper. Both incoming and queried notices become SystemMessageInfo objects, whose team and
 * sender profile start out null.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.SystemMessageObserver
import com.netease.nimlib.sdk.msg.SystemMessageService
import com.netease.nimlib.sdk.msg.system.SystemMessage
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfo

/** System notices of the account logged in and their unread count. */
object SystemMessageProvider {
    /**
     * A getter, so the SDK observer service is looked up on every use.
     */
    private val observe get() = service<SystemMessageObserver>()
    private val countObservers = hashMapOf<SystemUnreadCountObserver, Observer<Int>>()
    private val infoObservers = hashMapOf<SystemMessageInfoObserver, Observer<SystemMessage>>()

    fun addSystemUnreadCountObserver(observer: SystemUnreadCountObserver) {
        val inner = Observer<Int> { observer.onEvent(it) }
        countObservers[observer] = inner
        observe.observeUnreadCountChange(inner, true)
    }

    /**
     * Uses the stored wrapper, because the kit observer itself was never registered with the SDK.
     */
    fun removeSystemUnreadCountObserver(observer: SystemUnreadCountObserver) =
        observe.observeUnreadCountChange(countObservers.remove(observer), false)

    fun addSystemMessageInfoObserver(observer: SystemMessageInfoObserver) {
        // Creates a new SystemMessageInfo for each notice, so fields filled in on one delivery are
        // not shared with another.
        val inner = Observer<SystemMessage> { observer.onEvent(SystemMessageInfo(it)) }
        infoObservers[observer] = inner
        observe.observeReceiveSystemMsg(inner, true)
    }

    /**
     * As with the count observers, it is the stored wrapper that gets unregistered.
     */
    fun removeSystemMessageInfoObserver(observer: SystemMessageInfoObserver) =
        observe.observeReceiveSystemMsg(infoObservers.remove(observer), false)

    /** The system messages of the account logged in, newest first. */
    fun querySystemMessages(): List<SystemMessageInfo> =
        service<SystemMessageService>().querySystemMessagesBlock().map { SystemMessageInfo(it) }
}
