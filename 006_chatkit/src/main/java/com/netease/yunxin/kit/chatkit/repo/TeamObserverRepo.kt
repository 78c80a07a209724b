/*
 * Exposes one registration entry point for each kind of team change: team updates, team removal,
 * member updates and member removal. Each method only forwards the observer to
 * TeamObserverProvider, passing true to register and false to unregister. The four member-level
 * methods also write a debug log line first.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.team.model.TeamMember
import com.netease.yunxin.kit.alog.ALog
import com.netease.yunxin.kit.corekit.im.provider.TeamObserverProvider

object TeamObserverRepo {
  private const val TAG = "TeamObserverRepo"
  private const val LIB_TAG = "TeamKit"
  @JvmStatic
  fun registerTeamUpdateObserver(observer: Observer<List<Team>>) {
    TeamObserverProvider.registerTeamUpdateObserver(observer, true)
  }

  @JvmStatic
  fun unregisterTeamUpdateObserver(observer: Observer<List<Team>>) {
    // Unregistering calls the same provider method as registering; only the false flag tells the
    // two apart.
    TeamObserverProvider.registerTeamUpdateObserver(observer, false)
  }

  @JvmStatic
  fun registerTeamRemoveObserver(observer: Observer<Team>) {
    TeamObserverProvider.registerTeamRemoveObserver(observer, true)
  }

  @JvmStatic
  fun unregisterTeamRemoveObserver(observer: Observer<Team>) {
    TeamObserverProvider.registerTeamRemoveObserver(observer, false)
  }

  @JvmStatic
  fun registerTeamMemberUpdateObserver(observer: Observer<List<TeamMember>?>) {
    // The log uses the "ChatKit" module tag; the team-level methods above log nothing.
    ALog.d("ChatKit", TAG, "registerTeamMemberUpdateObserver")
    TeamObserverProvider.registerMemberUpdateObserver(observer, true)
  }

  @JvmStatic
  fun unregisterTeamMemberUpdateObserver(observer: Observer<List<TeamMember>?>) {
    ALog.d("ChatKit", TAG, "unregisterTeamMemberUpdateObserver")
    TeamObserverProvider.registerMemberUpdateObserver(observer, false)
  }

  @JvmStatic
  fun registerTeamMemberRemoveObserver(observer: Observer<List<TeamMember>?>) {
    ALog.d("ChatKit", TAG, "registerTeamMemberRemoveObserver")
    TeamObserverProvider.registerMemberRemoveObserver(observer, true)
  }

  @JvmStatic
  fun unregisterTeamMemberRemoveObserver(observer: Observer<List<TeamMember>?>) {
    ALog.d("ChatKit", TAG, "unregisterTeamMemberRemoveObserver")
    TeamObserverProvider.registerMemberRemoveObserver(observer, false)
  }
}
