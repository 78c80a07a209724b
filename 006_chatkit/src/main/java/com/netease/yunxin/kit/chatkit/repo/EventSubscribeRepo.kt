/*
 * Singleton facade over EventSubscribeProvider for user status: publishing this account's custom
 * status, subscribing to and unsubscribing from other accounts' status, querying existing
 * subscriptions, and registering listeners for status events. Arguments pass through unchanged,
 * and results return only via FetchCallback.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.v2.subscription.V2NIMSubscribeListener
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMSubscribeUserStatusOption
import com.netease.nimlib.sdk.v2.subscription.option.V2NIMUnsubscribeUserStatusOption
import com.netease.nimlib.sdk.v2.subscription.params.V2NIMCustomUserStatusParams
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMCustomUserStatusPublishResult
import com.netease.nimlib.sdk.v2.subscription.result.V2NIMUserStatusSubscribeResult
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.im2.provider.EventSubscribeProvider

object EventSubscribeRepo {
  /**
   * Only this method defaults its callback to null; the other callback parameters in this object
   * are nullable but must still be passed explicitly.
   */
  @JvmStatic
  fun publishCustomUserStatus(
    params: V2NIMCustomUserStatusParams,
    callback: FetchCallback<V2NIMCustomUserStatusPublishResult>? = null
  ) {
    EventSubscribeProvider.publishCustomUserStatus(params, callback)
  }

  @JvmStatic
  fun subscribeUserStatus(
    option: V2NIMSubscribeUserStatusOption,
    callback: FetchCallback<List<String>>?
  ) {
    EventSubscribeProvider.subscribeUserStatus(option, callback)
  }

  @JvmStatic
  fun unsubscribeUserStatus(
    option: V2NIMUnsubscribeUserStatusOption,
    callback: FetchCallback<List<String>>?
  ) {
    EventSubscribeProvider.unsubscribeUserStatus(option, callback)
  }

  /**
   * accountIds is forwarded as given, and the callback receives one subscription result list for
   * them.
   */
  @JvmStatic
  fun queryUserStatusSubscriptions(
    accountIds: List<String>,
    callback: FetchCallback<List<V2NIMUserStatusSubscribeResult>>?
  ) {
    EventSubscribeProvider.queryUserStatusSubscriptions(accountIds, callback)
  }

  /**
   * Registers a subscription listener with the provider; pass the same instance to
   * removeSubscribeListener when done.
   */
  @JvmStatic
  fun addSubscribeListener(listener: V2NIMSubscribeListener) {
    EventSubscribeProvider.addSubscribeListener(listener)
  }

  @JvmStatic
  fun removeSubscribeListener(listener: V2NIMSubscribeListener) {
    EventSubscribeProvider.removeSubscribeListener(listener)
  }
}
