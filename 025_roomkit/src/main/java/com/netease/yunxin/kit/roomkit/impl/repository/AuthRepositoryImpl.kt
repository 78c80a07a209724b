/*
 * Logs accounts in and checks tokens on the IO dispatcher, returning each outcome as an NEResult.
 * Three login variants build a HighAvailableHttpApi on the same per-app login path, with a lambda
 * that calls remote for whatever url it is given, and then execute it. Anonymous login and token
 * checks call remote directly with the app key. AuthorizationProvider calls are forwarded to the
 * constructor's provider.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AppKeyProvider
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.UserTokenHeadersProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AuthRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
    AuthRepository,
    AuthorizationProvider by authorizationProvider {

    override suspend fun login(account: String, token: String): NEResult<AccountInfo> =
        withContext(Dispatchers.IO) {
            // The trace id is made once, outside the lambda, so every url the lambda is invoked
            // with sends the same id.
            val traceId = generateTraceId()
            HighAvailableHttpApi(
                appKey,
                "scene/apps/$appKey/v1/login",
            ) { url -> remote.login(url, account, token, traceId) }.execute()
        }

    /**
     * Uses the same login path as login; only the remote call differs, adding authType.
     */
    override suspend fun loginByIM(account: String, token: String, authType: String): NEResult<AccountInfo> =
        withContext(Dispatchers.IO) {
            val traceId = generateTraceId()
            HighAvailableHttpApi(
                appKey,
                "scene/apps/$appKey/v1/login",
            ) { url -> remote.loginByIM(url, account, token, authType, traceId) }.execute()
        }

    /**
     * Skips HighAvailableHttpApi and passes only appKey, so no trace id or login path is supplied
     * here.
     */
    override suspend fun anonymousLogin(): NEResult<AccountInfo> = withContext(Dispatchers.IO) {
        remote.anonymousLogin(appKey)
    }

    override suspend fun loginByDynamicToken(account: String, token: String, authType: String): NEResult<AccountInfo> =
        withContext(Dispatchers.IO) {
            val traceId = generateTraceId()
            HighAvailableHttpApi(
                appKey,
                "scene/apps/$appKey/v1/login",
            ) { url -> remote.loginByDynamicToken(url, account, token, authType, traceId) }.execute()
        }

    /**
     * Also calls remote directly; success carries Unit, not account info.
     */
    override suspend fun checkToken(account: String, token: String, authType: String): NEResult<Unit> =
        withContext(Dispatchers.IO) {
            remote.checkToken(appKey, account, token, authType)
        }
}
