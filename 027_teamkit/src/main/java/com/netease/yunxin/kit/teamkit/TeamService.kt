/*
 * Hooks team creation into the router: create registers one navigator for normal teams and one for
 * advanced teams, then returns the service. Each navigator lets the hook held by TeamProvider
 * rewrite the parameter map. It takes a team name from the map or builds one from the selected
 * friends' names, picks a random default icon and hands everything to TeamRepo. The hook is read
 * on every navigation, so it must be set before a route is used.
 */
package com.netease.yunxin.kit.teamkit

import android.content.Context

import androidx.annotation.Keep

import com.netease.nimlib.sdk.team.constant.TeamFieldEnum
import com.netease.yunxin.kit.corekit.XKitService
import com.netease.yunxin.kit.corekit.im.utils.ProviderExtends
import com.netease.yunxin.kit.corekit.model.ResultObserver
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.netease.yunxin.kit.corekit.startup.Initializer
import com.netease.yunxin.kit.teamkit.repo.TeamRepo
import com.netease.yunxin.kit.teamkit.utils.IconUrlUtils
import com.netease.yunxin.kit.teamkit.utils.TeamUtils

@Keep
open class TeamService : XKitService {
    override val serviceName: String
        get() = "TeamKit"

    override val versionName: String
        get() = "9.3.0"

    override val appKey: String? = null

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun onMethodCall(
        method: String,
        param: Map<String, Any>?
    ): Any? {
        // 默认不处理任何方法调用
        return null
    }

    /**
     * Registration happens only here, so neither path has a handler from this service until create
     * has run.
     */
    override fun create(context: Context): XKitService {
        XKitRouter.registerRouter(
            "imkit://team/createNormalTeam.action", XKitRouter.RouterValue(
                "imkit://team/createNormalTeam.action",
                object : XKitRouter.Navigator {
                    override fun navigate(
                        value: Any,
                        params: MutableMap<String, Any>,
                        observer: ResultObserver<Any>?
                    ): Boolean {
                        // When a hook is set, the map it returns replaces the caller's. It also
                        // receives the original map, so any in-place changes it makes are visible
                        // to the caller as well.
                        var param: Map<String, Any?> = params
                        TeamProvider.getTeamCustom()?.customCreateTeam(params)
                            ?.let {
                                param = it
                            }
                        // A missing or non-String team_teamName falls back to a name built from
                        // the contact_select_friends_name list and the group_team string.
                        val teamName = param["team_teamName"] as? String
                            ?: TeamUtils.generateNameFromAccIdList(
                                param["contact_select_friends_name"] as? MutableList<String>,
                                context.getString(R.string.group_team)
                            )
                        // 默认使用随机生成的图标
                        val icon = IconUrlUtils.getDefaultRandomIconUrl()
                        // The map must hold a list under selected_friends, because it is cast
                        // without a safe cast and a missing entry throws. A missing
                        // team_teamFields is passed on as null.
                        TeamRepo.createNormalTeam(
                            teamName,
                            icon,
                            param["selected_friends"] as MutableList<String>,
                            param["team_teamFields"] as? MutableMap<TeamFieldEnum, Any>,
                            observer?.let {
                                // The result reaches the observer unchanged. With no observer, no
                                // callback is passed at all.
                                ProviderExtends.toFetchCallback(it) { result ->
                                    result
                                }
                            }
                        )
                        // True is returned as soon as creation is started, whatever its later
                        // outcome.
                        return true
                    }
                }
            )
        )

        XKitRouter.registerRouter(
            "imkit://team/createAdvancedTeam.action", XKitRouter.RouterValue(
                "imkit://team/createAdvancedTeam.action",
                object : XKitRouter.Navigator {
                    override fun navigate(
                        value: Any,
                        params: MutableMap<String, Any>,
                        observer: ResultObserver<Any>?
                    ): Boolean {
                        var param: Map<String, Any?> = params
                        TeamProvider.getTeamCustom()?.customCreateTeam(params)
                            ?.let {
                                param = it
                            }
                        val teamName = param["team_teamName"] as? String
                            ?: TeamUtils.generateNameFromAccIdList(
                                param["contact_select_friends_name"] as? MutableList<String>,
                                context.getString(R.string.advanced_team)
                            )

                        // 默认使用随机生成的图标
                        val icon = IconUrlUtils.getDefaultRandomIconUrl()
                        // Same flow as the normal route, plus an optional team_teamPostscript
                        // string, and advanced_team is used for the fallback name.
                        TeamRepo.createAdvanceTeam(
                            teamName,
                            icon,
                            param["selected_friends"] as MutableList<String>,
                            param["team_teamPostscript"] as? String,
                            param["team_teamFields"] as? MutableMap<TeamFieldEnum, Any>,
                            observer?.let {
                                ProviderExtends.toFetchCallback(it) { result ->
                                    result
                                }
                            }
                        )
                        return true
                    }
                }
            )
        )

        return this
    }
}
