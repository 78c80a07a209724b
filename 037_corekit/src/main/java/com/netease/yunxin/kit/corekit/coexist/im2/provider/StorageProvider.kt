package com.netease.yunxin.kit.corekit.coexist.im2.provider

import com.netease.nimlib.coexist.sdk.v2.storage.V2NIMStorageService
import com.netease.yunxin.kit.corekit.coexist.im2.extend.ProgressFetchCallback
import com.netease.yunxin.kit.corekit.model.ResultInfo

/** Files through the coexist SDK's storage service. */
object StorageProvider {
    private val service: V2NIMStorageService
        get() = service()

    /** Downloads url to path; the callback gets the path. */
    @JvmStatic
    fun downloadFile(url: String, path: String, callback: ProgressFetchCallback<String>?) =
        service.downloadFile(url, path, callback.success(), callback.failure()) { callback?.onProgress(it) }

    suspend fun downloadFile(url: String, path: String): ResultInfo<String> =
        call { s, f -> service.downloadFile(url, path, s, f, null) }
}
