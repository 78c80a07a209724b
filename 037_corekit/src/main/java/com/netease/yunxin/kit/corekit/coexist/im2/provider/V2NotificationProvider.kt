/*
 * Sends custom notifications to a conversation, and adds or removes the listeners that receive
 * them, through the coexist SDK's V2NIMNotificationService.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.provider

import com.netease.nimlib.coexist.sdk.v2.notification.V2NIMNotificationListener
import com.netease.nimlib.coexist.sdk.v2.notification.V2NIMNotificationService
import com.netease.nimlib.coexist.sdk.v2.notification.params.V2NIMSendCustomNotificationParams
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback

/** Custom notifications through the coexist SDK. */
object V2NotificationProvider {
    /**
     * A getter, so service() is called again on every access.
     */
    private val service: V2NIMNotificationService
        get() = service()

    /**
     * The nullable kit callback is handed to the SDK as two parts, built by callback.success() and
     * callback.failure().
     */
    @JvmStatic
    fun sendCustomNotification(
        conversationId: String,
        content: String,
        params: V2NIMSendCustomNotificationParams?,
        callback: FetchCallback<Void>?
    ) = service.sendCustomNotification(conversationId, content, params, callback.success(), callback.failure())

    @JvmStatic
    fun addNotificationListener(listener: V2NIMNotificationListener) = service.addCustomNotificationListener(listener)

    /**
     * Takes the same listener object that was passed to addNotificationListener.
     */
    @JvmStatic
    fun removeNotificationListener(listener: V2NIMNotificationListener) =
        service.removeCustomNotificationListener(listener)
}
