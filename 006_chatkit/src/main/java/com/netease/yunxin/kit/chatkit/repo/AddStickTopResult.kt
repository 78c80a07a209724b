/*
 * Returns the StickTopSessionInfo exactly as passed in, including a null value.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo

internal suspend fun addStickTopResult(result: StickTopSessionInfo?): StickTopSessionInfo? {
    return result
}
