/*
 * Gives a fixed app key and fixed token headers, both captured at construction; the headers
 * default to empty.
 */
package com.netease.yunxin.kit.roomkit.impl

internal class ValuedAuthorizationProvider(
    appKey: String,
    userTokenHeaders: Map<String, String> = emptyMap()
) : AuthorizationProvider {

  override val appKeyProvider: AppKeyProvider = AppKeyProvider { appKey }

  override val userTokenHeadersProvider: UserTokenHeadersProvider =
      UserTokenHeadersProvider { userTokenHeaders }
}
