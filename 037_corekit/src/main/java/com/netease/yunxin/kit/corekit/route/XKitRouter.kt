package com.netease.yunxin.kit.corekit.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.yunxin.kit.corekit.model.ResultObserver
import java.io.Serializable

/**
 * Routes between kits by path: a path opens a page (an Activity class) or runs an action (a
 * Navigator). Kits register their routes when they start; navigate opens one.
 */
object XKitRouter {
    private val routers = hashMapOf<String, RouterValue>()

    /** The target of a path: an Activity class or a Navigator. */
    class RouterValue(val path: String, val value: Any)

    /** An action behind a path. */
    interface Navigator {
        fun navigate(
            value: Any,
            params: MutableMap<String, Any>,
            observer: ResultObserver<Any>?
        ): Boolean
    }

    @JvmStatic
    fun registerRouter(path: String, clazz: Class<*>) {
        routers[path] = RouterValue(path, clazz)
    }

    @JvmStatic
    fun registerRouter(path: String, value: RouterValue) {
        routers[path] = value
    }

    /**
     * Opens path: a Navigator runs with params (and reports to observer); an Activity starts with
     * params as extras. Returns false when nothing is registered under path.
     */
    @JvmStatic
    @JvmOverloads
    fun navigate(
        context: Context,
        path: String,
        params: MutableMap<String, Any> = mutableMapOf(),
        observer: ResultObserver<Any>? = null
    ): Boolean {
        val target = routers[path]?.value ?: return false
        if (target is Navigator) {
            return target.navigate(context, params, observer)
        }
        val intent = Intent(context, target as Class<*>)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        params.forEach { (key, value) ->
            when (value) {
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
            }
        }
        context.startActivity(intent)
        return true
    }
}
