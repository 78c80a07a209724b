/*
 * Supplies the headers that carry a user's credentials; the companion builds them from a user, a
 * token and an optional auth type.
 */
package com.netease.yunxin.kit.roomkit.impl

internal fun interface UserTokenHeadersProvider {

  fun getUserTokenHeaders(): Map<String, String>

  companion object {
    private const val USER = "user"
    private const val TOKEN = "token"
    private const val AUTH_TYPE = "authType"
    private const val AGENT_USER = "agentUser"
    private const val AGENT_TOKEN = "agentToken"
    private const val AGENT_AUTH_TYPE = "agentAuthType"

    fun buildWith(
        userAuthorization: UserAuthorization,
        asAgent: Boolean = false
    ): Map<String, String> =
        buildWith(
            userAuthorization.user,
            userAuthorization.token,
            userAuthorization.authType,
            asAgent
        )

    // Returns an empty map unless both user and token are non-null, and asAgent switches every key
    // to its agent form; for example, user u, token t, no authType and asAgent true gives only
    // agentUser=u and agentToken=t.
    fun buildWith(
        user: String?,
        token: String?,
        authType: String? = null,
        asAgent: Boolean = false
    ): Map<String, String> =
        if (user != null && token != null) {
          buildMap {
            put(if (asAgent) AGENT_USER else USER, user)
            put(if (asAgent) AGENT_TOKEN else TOKEN, token)
            if (authType != null) {
              put(if (asAgent) AGENT_AUTH_TYPE else AUTH_TYPE, authType)
            }
          }
        } else {
          emptyMap()
        }
  }
}
