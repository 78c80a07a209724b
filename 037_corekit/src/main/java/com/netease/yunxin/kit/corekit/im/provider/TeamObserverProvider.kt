/*
 * Passes team and team-member observers on to TeamServiceObserver, registering when register is
 * true and unregistering when false. The member methods accept observers of either a nullable or a
 * non-null list and cast them to the SDK's type. That cast is unchecked and holds at run time
 * because generic types are erased.
 */
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.team.TeamServiceObserver
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember

object TeamObserverProvider {
    private val observe get() = service<TeamServiceObserver>()

    /**
     * Updates arrive as a list of teams, while a removal arrives as a single team.
     */
    fun registerTeamUpdateObserver(observer: Observer<List<Team>>, register: Boolean) =
        observe.observeTeamUpdate(observer, register)

    fun registerTeamRemoveObserver(observer: Observer<Team>, register: Boolean) =
        observe.observeTeamRemove(observer, register)

    // Callers observe the member list as List<TeamMember> or List<TeamMember>?: the same events.
    @Suppress("UNCHECKED_CAST")
    fun <T : List<TeamMember>?> registerMemberUpdateObserver(observer: Observer<T>?, register: Boolean) =
        observe.observeMemberUpdate(observer as Observer<List<TeamMember>>?, register)

    /**
     * Uses the same unchecked cast as registerMemberUpdateObserver, and a null observer passes
     * through the cast as null.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : List<TeamMember>?> registerMemberRemoveObserver(observer: Observer<T>?, register: Boolean) =
        observe.observeMemberRemove(observer as Observer<List<TeamMember>>?, register)
}
