/*
 * Suspends a coroutine until the device reports a network connection, and returns at once if it is
 * already connected.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import com.netease.yunxin.kit.common.utils.NetworkUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@SuppressLint("MissingPermission")
suspend fun waitUntilNetworkAvailable() {

    if (NetworkUtils.isConnected()) {
        return
    }

    // A temporary listener resumes the coroutine on the first connect callback that confirms
    // connectivity.
    return suspendCancellableCoroutine { continuation ->
        val listener = object : NetworkUtils.NetworkStateListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType?) {
                if (NetworkUtils.isConnected()) {
                    // Removing the listener is posted to the main looper instead of being done
                    // inside the callback.
                    Handler(Looper.getMainLooper()).post {
                        NetworkUtils.unregisterNetworkStatusChangedListener(this)
                    }
                    continuation.resume(Unit)
                }
            }

            override fun onDisconnected() {}

        }
        NetworkUtils.registerNetworkStatusChangedListener(listener)
        // If the coroutine is cancelled before the network connects, the listener is removed here
        // instead.
        continuation.invokeOnCancellation {
            NetworkUtils.unregisterNetworkStatusChangedListener(listener)
        }
    }
}
