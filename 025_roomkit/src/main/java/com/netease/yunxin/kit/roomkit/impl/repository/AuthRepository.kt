/*
 * Declares suspend login and token-check calls, each wrapping its outcome in NEResult, and ties
 * them to RetrofitAuthService.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult

internal interface AuthRepository : RetrofitRepository<RetrofitAuthService> {
  /**
   * The default getter supplies the Retrofit service class, so implementers need not override it.
   */
  override val serviceType: Class<RetrofitAuthService>
    get() = RetrofitAuthService::class.java

  suspend fun login(account: String, token: String): NEResult<AccountInfo>

  suspend fun anonymousLogin(): NEResult<AccountInfo>

  suspend fun loginByDynamicToken(
    account: String,
    token: String,
    authType: String
  ): NEResult<AccountInfo>

  /**
   * Returns Unit, so callers read only the NEResult outcome, with no account data.
   */
  suspend fun checkToken(
    account: String,
    token: String,
    authType: String
  ): NEResult<Unit>

  suspend fun loginByIM(account: String, token: String, authType: String): NEResult<AccountInfo>
}
