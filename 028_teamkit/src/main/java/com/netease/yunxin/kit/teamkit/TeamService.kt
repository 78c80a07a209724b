/*
 * Registers two team-creation routes with XKitRouter when create is called, then returns the same
 * instance. Each route uses one path string both as its key and inside its RouterValue, paired
 * with a navigator built from the given context. The service declares no startup dependencies and
 * returns null for every method call.
 */
package com.netease.yunxin.kit.teamkit

import android.content.Context
import androidx.annotation.Keep
import com.netease.yunxin.kit.corekit.XKitService
import com.netease.yunxin.kit.corekit.route.XKitRouter
import com.netease.yunxin.kit.corekit.startup.Initializer

@Keep
class TeamService : XKitService {

  override val serviceName: String
    get() = "TeamService"

  override val versionName: String
    get() = "9.2.6-rc01"

  override fun create(context: Context): XKitService {
    XKitRouter.registerRouter(
        "imkit://team/createNormalTeam.action",
        XKitRouter.RouterValue(
            "imkit://team/createNormalTeam.action", createNormalTeamNavigator(context)))
    XKitRouter.registerRouter(
        "imkit://team/createAdvancedTeam.action",
        XKitRouter.RouterValue(
            "imkit://team/createAdvancedTeam.action", createAdvancedTeamNavigator(context)))
    // Returning this hands the caller back the instance it called create on.
    return this
  }

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return emptyList()
  }

  override fun onMethodCall(method: String, param: Map<String, Any>?): Any? {
    return null
  }
}
