/*
 * Repeats a mute-state sync call until the server accepts it, then reports the outcome to an
 * optional interval event. The first try runs at once and later tries run 15 seconds apart, each
 * after the network is available. Failed results and thrown errors just start another round, while
 * cancellation is reported and rethrown.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.reportWithResult
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.waitUntilNetworkAvailable
import com.netease.yunxin.kit.xkitbase.report.IntervalEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** launchSyncMuteStateJob 中循环同步静音状态的任务*/
internal class SyncMuteStateJob(
    private val block: suspend CoroutineScope.() -> NEResult<Unit>,
    private val event: IntervalEvent?,
    private val type: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var i = 0L
        while (true) {
            // Only the first attempt, where i is 0, skips the wait.
            if (i > 0L) {
                delay(15 * 1000L)
            }
            waitUntilNetworkAvailable()
            val result = try {
                block(scope)
            } catch (e: CancellationException) {
                event?.reportWithResult(-1, "cancelled")
                RoomLog.i("RtcControllerImpl", "sync $type mute state job cancelled")
                // Rethrown so that cancelling the caller's coroutine still ends the loop.
                throw e
            } catch (e: Throwable) {
                // 其他异常时进入下一次重试
                null
            }
            if (result != null) {
                RoomLog.i(
                    "RtcControllerImpl",
                    "sync $type mute state result: index=$i, result=${result.toShortString()}"
                )
                // Code 1501 ends the job like a success and is reported. Any other failed result
                // is retried.
                if (result.isSuccess || result.code == 1501) {
                    event?.reportWithResult(result)
                    return
                }
            }

            // Stops the counter from overflowing. After Long.MAX_VALUE rounds the job returns
            // without reporting.
            if (i == Long.MAX_VALUE) {
                return
            } else {
                i += 1L
            }
        }
    }
}
