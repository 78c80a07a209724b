/*
 * Kotlin singleton that gives chat UI code one entry point for the IM SDK's AI features: listing
 * digital humans, proxied model calls and stopping streamed ones, AI event listeners, and create,
 * list, get, update, delete, token-refresh and QR-code binding for per-account AI bots. Each
 * method passes its arguments unchanged to AIServiceProvider and hands nothing back to the caller,
 * so outcomes arrive only through the FetchCallback. @JvmStatic lets Java code call these as
 * static methods instead of going through INSTANCE.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener
import com.netease.nimlib.sdk.v2.ai.model.V2NIMAIUser
import com.netease.nimlib.sdk.v2.ai.model.V2NIMUserAIBot
import com.netease.nimlib.sdk.v2.ai.params.V2NIMAIModelStreamCallStopParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMBindUserAIBotToQrCodeParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMCreateUserAIBotParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMDeleteUserAIBotParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotListParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMGetUserAIBotParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMProxyAIModelCallParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMRefreshUserAIBotTokenParams
import com.netease.nimlib.sdk.v2.ai.params.V2NIMUpdateUserAIBotParams
import com.netease.nimlib.sdk.v2.ai.result.V2NIMCreateUserAIBotResult
import com.netease.nimlib.sdk.v2.ai.result.V2NIMGetUserAIBotListResult
import com.netease.nimlib.sdk.v2.ai.result.V2NIMRefreshUserAIBotTokenResult
import com.netease.yunxin.kit.corekit.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.im2.provider.AIServiceProvider

object AIRepo {

  /** 获取数字人列表信息 */
  @JvmStatic
  fun getAIUserList(callback: FetchCallback<List<V2NIMAIUser>>) {
    AIServiceProvider.getAIUserList(callback)
  }

  /** 代理请求aIModel */
  @JvmStatic
  fun proxyAIModelCall(params: V2NIMProxyAIModelCallParams, callback: FetchCallback<Void>) {
    // The callback is typed Void, so it can report only success or failure; no model output comes
    // back through this method's callback.
    AIServiceProvider.proxyAIModelCall(params, callback)
  }

  /** 停止代理请求aIModel 仅限流式调用 */
  @JvmStatic
  fun stopProxyAIModelCall(params: V2NIMAIModelStreamCallStopParams, callback: FetchCallback<Void>) {
    // Delegates to the provider's stopAIModelStreamCall, whose name differs from this wrapper's,
    // so search for both names when tracing the call.
    AIServiceProvider.stopAIModelStreamCall(params, callback)
  }

  /**
   * Registers an AI event listener with the provider; when the caller is done, pass the same
   * instance to removeAIListener.
   */
  @JvmStatic
  fun addAIListener(listener: V2NIMAIListener) {
    AIServiceProvider.addAIListener(listener)
  }

  @JvmStatic
  fun removeAIListener(listener: V2NIMAIListener) {
    AIServiceProvider.removeAIListener(listener)
  }

  /**
   * 创建专属AI机器人
   * 为自己创建专属AI机器人只要创建一次，下一次只要更新即可
   * */
  @JvmStatic
  fun createUserAIBot(
    params: V2NIMCreateUserAIBotParams,
    callback: FetchCallback<V2NIMCreateUserAIBotResult>
  ) {
    // The explicit return only passes the provider call's Unit result through; like every method
    // here, this yields nothing usable and the created bot is reported in the callback.
    return AIServiceProvider.createUserAIBot(params, callback)
  }

  /** 获取当前账号下面的专属AI机器人列表 */
  @JvmStatic
  fun getUserAIBotList(
    params: V2NIMGetUserAIBotListParams?,
    callback: FetchCallback<V2NIMGetUserAIBotListResult>
  ) {
    // Unlike the other bot operations, params is nullable here, and a null is forwarded straight
    // to the provider, which decides how the list query is built.
    return AIServiceProvider.getUserAIBotList(params, callback)
  }

  @JvmStatic
  fun deleteUserAIBot(
    params: V2NIMDeleteUserAIBotParams,
    callback: FetchCallback<Void>
  ) {
    // Deletion is reported only as success or failure, because the callback is typed Void.
    return AIServiceProvider.deleteUserAIBot(params, callback)
  }

  @JvmStatic
  fun updateUserAIBot(params: V2NIMUpdateUserAIBotParams, callback: FetchCallback<Void>) {
    return AIServiceProvider.updateUserAIBot(params, callback)
  }

  @JvmStatic
  fun getUserAIBot(params: V2NIMGetUserAIBotParams, callback: FetchCallback<V2NIMUserAIBot>) {
    return AIServiceProvider.getUserAIBot(params, callback)
  }

  @JvmStatic
  fun refreshUserAIBotToken(
    params: V2NIMRefreshUserAIBotTokenParams,
    callback: FetchCallback<V2NIMRefreshUserAIBotTokenResult>
  ) {
    return AIServiceProvider.refreshUserAIBotToken(params, callback)
  }

  @JvmStatic
  fun bindUserAIBotToQrCode(
    params: V2NIMBindUserAIBotToQrCodeParams,
    callback: FetchCallback<Void>
  ) {
    // Binding is likewise reported only as success or failure through the Void callback.
    return AIServiceProvider.bindUserAIBotToQrCode(params, callback)
  }
}
