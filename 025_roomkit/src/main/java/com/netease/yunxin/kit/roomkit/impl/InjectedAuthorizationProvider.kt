/*
 * Supplies the app key and user token headers from an injected authorization object, optionally
 * merged with the headers of a second user's authorization.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.api.service.NEInjectedAuthorization

internal class InjectedAuthorizationProvider(
    private val injectedAuthorization: NEInjectedAuthorization,
    private val agentUserAuthorization: UserAuthorization? = null,
) : AuthorizationProvider {

    /**
     * The app key is read from the injected object each time the provider is invoked, not captured
     * at construction.
     */
    override val appKeyProvider: AppKeyProvider = AppKeyProvider {
        injectedAuthorization.appKey
    }

    // Headers of the injected user, plus those of the agent user when one is set
    override val userTokenHeadersProvider: UserTokenHeadersProvider = UserTokenHeadersProvider {
        // Kotlin's map plus lets the right operand win, so an agent header with the same name
        // replaces the injected user's header.
        UserTokenHeadersProvider.buildWith(
            injectedAuthorization.user,
            injectedAuthorization.token
        ) +
                if (agentUserAuthorization != null) {
                    UserTokenHeadersProvider.buildWith(agentUserAuthorization, true)
                } else {
                    emptyMap()
                }
    }
}
