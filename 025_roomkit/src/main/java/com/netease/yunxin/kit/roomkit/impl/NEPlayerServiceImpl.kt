/*
 * Creates stream players that share one RTC engine and forwards that engine's play-streaming
 * callbacks to registered listeners. createPlayer sets up the engine, subscribes rtcCallback and
 * files the new player under a numbered stream id. Each callback finds the player by stream id and
 * passes the event to every listener. destroyPlayer stops the player, forgets its id and, once no
 * player remains, unsubscribes the callback and releases the engine.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.lava.nertc.sdk.NERtcCallbackEx
import com.netease.lava.nertc.sdk.NERtcOption
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEPlayer
import com.netease.yunxin.kit.roomkit.api.service.NEPlayerListener
import com.netease.yunxin.kit.roomkit.api.service.NEPlayerService
import com.netease.yunxin.kit.roomkit.impl.rtc.NERtcCallbackWrapper
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcUtils
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class NEPlayerServiceImpl : NEPlayerService {
  companion object {
    private const val TAG = "NEPlayerService"
    private const val COMPONENT_TAG = "[ROOM]"
  }

  private val listenerRegistry = ListenerRegistry<NEPlayerListener>()
  private val playingStreamIds = HashSet<String>()

  override fun addListener(listener: NEPlayerListener) {
    apiLog("addListener listener=$listener")

    listenerRegistry.addListener(listener)
  }

  override fun removeListener(listener: NEPlayerListener) {
    apiLog("removeListener listener=$listener")

    listenerRegistry.removeListener(listener)
  }

  /**
   * Bridges engine events into the notify methods below, which drop any stream id that has no
   * registered player.
   */
  private var rtcCallback: NERtcCallbackEx =
      object : NERtcCallbackWrapper() {
        override fun onPlayStreamingStateChange(streamId: String, state: Int, reason: Int) {
          this@NEPlayerServiceImpl.notifyPlayStreamingStateChanged(streamId, state, reason)
        }

        override fun onPlayStreamingReceiveSeiMessage(streamId: String, message: String) {
          this@NEPlayerServiceImpl.notifyPlayStreamingReceiveSeiMessage(streamId, message)
        }

        override fun onPlayStreamingFirstAudioFramePlayed(streamId: String, timeMs: Long) {
          this@NEPlayerServiceImpl.notifyPlayStreamingFirstAudioFramePlayed(streamId, timeMs)
        }

        override fun onPlayStreamingFirstVideoFrameRender(
            streamId: String,
            timeMs: Long,
            width: Int,
            height: Int
        ) {
          this@NEPlayerServiceImpl.notifyPlayStreamingFirstVideoFrameRender(
              streamId,
              timeMs,
              width,
              height
          )
        }
      }

  /**
   * Maps each stream id to the player created for it; callbacks resolve players only through this
   * map.
   */
  private val players = HashMap<String, NEPlayer>()
  /**
   * Only ever increases, so ids are not reused after a player is destroyed.
   */
  private var streamCounter = 0

  override fun createPlayer(): NEPlayer {
    apiLog("createPlayer")

    // This requires account info with a non-null rtcKey, or the !! throws before the engine is
    // touched.
    val accountInfo =
        (NERoomKit.getInstance().getService(NEAuthService::class.java) as AuthServiceImpl).accountInfo

    val neRtcOption = NERtcOption()
    neRtcOption.logDir = RoomLog.getNERtcRootPath(ContextRegistry.context)
    neRtcOption.logLevel = RtcUtils.logLevel
    // The engine is set up on every createPlayer call, using the RTC key, the room log directory
    // and the configured log level.
    RTCRepository.getInstance(null)
        .initialize(
            ContextRegistry.context,
            null,
            accountInfo?.rtcKey!!,
            neRtcOption,
            true
        )

    // Registration comes after engine setup so the callback attaches to the set-up instance.
    RTCRepository.getInstance(null).addListener(rtcCallback)

    // The counter goes up before the id is built, so the first player gets "NEPlayer_1" and the
    // third gets "NEPlayer_3".
    streamCounter++
    val streamId = "NEPlayer_$streamCounter"
    return NEPlayerImpl(streamId).apply {
      players[streamId] = this
    }
  }

  /**
   * Removes the stream id from both sets first, so later callbacks for it are dropped, then,
   * once no player remains, detaches the callback and releases the shared engine.
   */
  override fun destroyPlayer(player: NEPlayer) {
    apiLog("destroyPlayer player=$player")

    val streamId = player.streamId
    player.stop()
    players.remove(streamId)
    playingStreamIds.remove(streamId)

    if (players.isEmpty()) {
      RTCRepository.getInstance(null).removeListener(rtcCallback)
      RTCRepository.getInstance(null).release(null)
    }
  }

  internal fun notifyPlayStreamingStateChanged(streamId: String, state: Int, code: Int) {
    RoomLog.i(TAG, "notifyPlayStreamingStateChanged streamId:$streamId state:$state code:$code")

    // Converts the engine's numeric state, so 3 becomes PAUSED and 5 becomes STOPPED, while any
    // value outside 1 to 5, such as 0, counts as PLAYING.
    val playStreamingState =
        when (state) {
          1 -> NEPlayStreamingState.IDLE
          2 -> NEPlayStreamingState.PLAYING
          3 -> NEPlayStreamingState.PAUSED
          4 -> NEPlayStreamingState.RECONNECTING
          5 -> NEPlayStreamingState.STOPPED
          else -> NEPlayStreamingState.PLAYING
        }

    // The state is logged even when no player matches the stream id, but no listener is told.
    val player = players[streamId] ?: return

    listenerRegistry.notifyListeners { it.onPlayStreamingStateChanged(player, playStreamingState, code) }
  }

  internal fun notifyPlayStreamingReceiveSeiMessage(streamId: String, message: String) {
    val player = players[streamId] ?: return

    listenerRegistry.notifyListeners { it.onPlayStreamingReceiveSeiMessage(player, message) }
  }

  internal fun notifyPlayStreamingFirstAudioFramePlayed(streamId: String, timeMs: Long) {
    RoomLog.i(TAG, "notifyPlayStreamingFirstAudioFramePlayed streamId:$streamId timeMs:$timeMs")

    val player = players[streamId] ?: return

    listenerRegistry.notifyListeners { it.onPlayStreamingFirstAudioFramePlayed(player, timeMs) }
  }

  internal fun notifyPlayStreamingFirstVideoFrameRender(
      streamId: String,
      timeMs: Long,
      width: Int,
      height: Int
  ) {
    RoomLog.i(
        TAG,
        "notifyPlayStreamingFirstVideoFrameRender streamId:$streamId timeMs:$timeMs width:$width height:$height"
    )

    val player = players[streamId] ?: return

    listenerRegistry.notifyListeners {
      it.onPlayStreamingFirstVideoFrameRender(player, timeMs, width, height)
    }
  }

  private fun apiLog(log: String) {
    RoomLog.api(TAG, COMPONENT_TAG, log)
  }
}
