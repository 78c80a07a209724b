/*
 * Implements the whiteboard repository by delegating authorization to the injected provider and
 * forwarding each request to the remote Retrofit service.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WhiteboardRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
    WhiteboardRepository, AuthorizationProvider by authorizationProvider {
    override suspend fun getAntiLeechInfo(
        url: String,
        bucketName: String,
        objectKey: String
    ): NEResult<GetAntiLeechInfoResponse> {
        // withContext moves the remote call onto the IO dispatcher, so the calling coroutine's
        // dispatcher is not held while it runs.
        return withContext(Dispatchers.IO) {
            // A fresh authorization value is read from the delegated provider on every call and
            // sent alongside the packed request fields.
            remote.getAntiLeechInfo(
                authorization,
                GetAntiLeechInfoRequest(url, bucketName, objectKey)
            )
        }
    }
}
