/*
 * Forwards user status work to the SDK's V2NIMSubscriptionService: publishing a custom status,
 * subscribing to and unsubscribing from other users' status, and querying current subscriptions.
 * Callbacks are wrapped with success and failure, and listeners pass through untracked.
 */
package com.netease.yunxin.kit.corekit.im2.provider

import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener
import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscriptionService
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMUnsubscribeUserStatusOption
import com.netease.nimlib.sdk.v2.subscription.params.V2NIMCustomUserStatusParams
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMUserStatusSubscribeResult
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback

/** User status publishing and subscription, through the SDK's subscription service. */
object EventSubscribeProvider {
    /**
     * Resolved through service() on every access.
     */
    private val service: V2NIMSubscriptionService
        get() = service()

    /**
     * onSuccess receives the SDK's publish result object.
     */
    @JvmStatic
    fun publishCustomUserStatus(
        params: V2NIMCustomUserStatusParams,
        callback: FetchCallback<V2NIMCustomUserStatusPublishResult>?
    ) = service.publishCustomUserStatus(params, callback.success(), callback.failure())

    /**
     * Both subscribe and unsubscribe report a List<String> on success, passed on unchanged.
     */
    @JvmStatic
    fun subscribeUserStatus(option: V2NIMSubscribeUserStatusOption, callback: FetchCallback<List<String>>?) =
        service.subscribeUserStatus(option, callback.success(), callback.failure())

    @JvmStatic
    fun unsubscribeUserStatus(option: V2NIMUnsubscribeUserStatusOption, callback: FetchCallback<List<String>>?) =
        service.unsubscribeUserStatus(option, callback.success(), callback.failure())

    /**
     * accountIds go to the SDK unchanged, and the list of results is passed on as the SDK returns
     * it.
     */
    @JvmStatic
    fun queryUserStatusSubscriptions(
        accountIds: List<String>,
        callback: FetchCallback<List<V2NIMUserStatusSubscribeResult>>?
    ) = service.queryUserStatusSubscriptions(accountIds, callback.success(), callback.failure())

    /**
     * Passed to the SDK as is, so the same instance is needed for removeSubscribeListener.
     */
    @JvmStatic
    fun addSubscribeListener(listener: V2NIMSubscribeListener) = service.addSubscribeListener(listener)

    @JvmStatic
    fun removeSubscribeListener(listener: V2NIMSubscribeListener) = service.removeSubscribeListener(listener)
}
