/*
 * Fetches the server configuration for the current app key, with AuthorizationProvider members
 * forwarded to the constructor's provider.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InitRepositoryImpl(override val authorizationProvider: AuthorizationProvider) :
    InitRepository, AuthorizationProvider by authorizationProvider {

  override suspend fun fetchSkuEnv(): NEResult<NEServerConfig> {
    // withContext suspends the caller and runs the remote call on the IO pool, then returns its
    // NEResult unchanged.
    return withContext(Dispatchers.IO) { remote.fetchSkuEnv(appKey = appKey) }
  }
}
