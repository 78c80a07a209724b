/*
 * Forwards AI calls from the kits to the SDK's V2NIMAIService: listing AI users, proxying and
 * stopping model calls, and creating, reading, updating, deleting and binding the user's AI bots.
 * Each callback-taking method passes its arguments through and wraps the FetchCallback with
 * success and failure. The SDK's result then lands in onSuccess, and its error code and
 * description in onError. With a null callback the call still runs and its outcome is dropped.
 * Listeners go straight to the SDK.
 */
package com.netease.yunxin.kit.corekit.im2.provider

import com.netease.nimlib.sdk.v2.ai.V2NIMAIListener
import com.netease.nimlib.sdk.v2.ai.V2NIMAIService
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

/** AI users, model calls and the user's AI bots, through the SDK's AI service. */
object AIServiceProvider {
    /**
     * Looked up through service() on every access, not held.
     */
    private val service: V2NIMAIService
        get() = service()

    @JvmStatic
    fun getAIUserList(callback: FetchCallback<List<V2NIMAIUser>>?) =
        service.getAIUserList(callback.success(), callback.failure())

    /**
     * The success type is Void, so onSuccess carries no data.
     */
    @JvmStatic
    fun proxyAIModelCall(params: V2NIMProxyAIModelCallParams, callback: FetchCallback<Void>?) =
        service.proxyAIModelCall(params, callback.success(), callback.failure())

    @JvmStatic
    fun stopAIModelStreamCall(params: V2NIMAIModelStreamCallStopParams, callback: FetchCallback<Void>?) =
        service.stopAIModelStreamCall(params, callback.success(), callback.failure())

    /**
     * Passed to the SDK as is, with no record kept here, so the caller must hold the instance to
     * remove it later.
     */
    @JvmStatic
    fun addAIListener(listener: V2NIMAIListener) = service.addAIListener(listener)

    @JvmStatic
    fun removeAIListener(listener: V2NIMAIListener) = service.removeAIListener(listener)

    @JvmStatic
    fun createUserAIBot(params: V2NIMCreateUserAIBotParams, callback: FetchCallback<V2NIMCreateUserAIBotResult>?) =
        service.createUserAIBot(params, callback.success(), callback.failure())

    /**
     * params may be null and is passed through as null.
     */
    @JvmStatic
    fun getUserAIBotList(params: V2NIMGetUserAIBotListParams?, callback: FetchCallback<V2NIMGetUserAIBotListResult>?) =
        service.getUserAIBotList(params, callback.success(), callback.failure())

    @JvmStatic
    fun deleteUserAIBot(params: V2NIMDeleteUserAIBotParams, callback: FetchCallback<Void>?) =
        service.deleteUserAIBot(params, callback.success(), callback.failure())

    /**
     * Update and delete report success with Void, so a caller that needs the bot's new state must
     * read it again with getUserAIBot.
     */
    @JvmStatic
    fun updateUserAIBot(params: V2NIMUpdateUserAIBotParams, callback: FetchCallback<Void>?) =
        service.updateUserAIBot(params, callback.success(), callback.failure())

    @JvmStatic
    fun getUserAIBot(params: V2NIMGetUserAIBotParams, callback: FetchCallback<V2NIMUserAIBot>?) =
        service.getUserAIBot(params, callback.success(), callback.failure())

    @JvmStatic
    fun refreshUserAIBotToken(
        params: V2NIMRefreshUserAIBotTokenParams,
        callback: FetchCallback<V2NIMRefreshUserAIBotTokenResult>?
    ) = service.refreshUserAIBotToken(params, callback.success(), callback.failure())

    @JvmStatic
    fun bindUserAIBotToQrCode(params: V2NIMBindUserAIBotToQrCodeParams, callback: FetchCallback<Void>?) =
        service.bindUserAIBotToQrCode(params, callback.success(), callback.failure())
}
