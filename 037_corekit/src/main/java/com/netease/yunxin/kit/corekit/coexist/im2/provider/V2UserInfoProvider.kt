/*
 * Loads user profiles for a list of account ids through the coexist SDK's V2NIMUserService.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.provider

import com.netease.nimlib.coexist.sdk.v2.user.V2NIMUser
import com.netease.nimlib.coexist.sdk.v2.user.V2NIMUserService
import com.netease.yunxin.kit.corekit.model.ResultInfo

/** User profiles through the coexist SDK. */
object V2UserInfoProvider {
    /**
     * The service is looked up on each call, and the outcome comes back as a ResultInfo.
     */
    suspend fun getUserList(accountIds: List<String>): ResultInfo<List<V2NIMUser>> =
        call { s, f -> service<V2NIMUserService>().getUserList(accountIds, s, f) }
}
