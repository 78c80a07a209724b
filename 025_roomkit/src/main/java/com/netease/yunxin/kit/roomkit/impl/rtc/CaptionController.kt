/*
 * Bridges the RTC engine's speech-to-text caption feature to room listeners. It registers itself
 * on the RTC repository when built and unregisters in destroy. Callers turn captions on or off or
 * change the source and target languages; each change goes to the engine first, and local state is
 * updated only when the engine returns 0. Incoming caption batches are matched to room members,
 * filtered against the stored target languages, and passed on to the listeners. While captions are
 * on, a timer logs and resets received and filtered counts every 30 seconds.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.google.gson.Gson
import com.netease.lava.nertc.sdk.NERtcASRCaptionConfig
import com.netease.lava.nertc.sdk.NERtcAsrCaptionResult
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NERoomCaptionTranslationConfig
import com.netease.yunxin.kit.roomkit.api.NERoomCaptionTranslationLanguage
import com.netease.yunxin.kit.roomkit.api.NERoomListener
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.util.Timer
import java.util.TimerTask

internal class CaptionController(
  private val roomData: RoomData,
  private val rtcRepository: RTCRepository,
  private val roomListenerRegistry: ListenerRegistry<NERoomListener>,
) : NERtcCallbackWrapper(), IDestroyable {

  companion object {
    private const val TAG = "CaptionController"
    /**
     * Gates the per-callback logging of caption states and results, including a Gson dump of each
     * result batch.
     */
    private var ENABLE_DEBUG = false
  }

  // 统计数据
  private var totalCaptionCount = 0
  /**
   * Counts captions dropped for not matching the target languages; members that cannot be resolved
   * are not counted here.
   */
  private var filteredCaptionCount = 0
  private var statsTimer: Timer? = null
  /**
   * Guards the two counters, which are written on the caption callback thread and read and reset
   * on the timer thread.
   */
  private val statsLock = Any()

  init {
    rtcRepository.addListener(this)
  }

  override fun destroy() {
    rtcRepository.removeListener(this)
    stopStatsTimer()
  }

  /**
   * Becomes true only after a start call returns 0, so a failed start leaves captions counted as
   * off.
   */
  private var arsEnabled = false

  /**
   * 当前字幕翻译配置
   */
  private val captionTranslationConfig = NERoomCaptionTranslationConfig()

  private val gson = Gson()

  /**
   * 启用或禁用实时语音转写
   *
   * @param enable true 启用转写，false 禁用转写
   * @return 操作结果错误码
   */
  fun enableCaption(enable: Boolean): Int {
    // If the requested state equals the current one, this returns 0 without calling the engine.
    var ret = 0
    if (arsEnabled != enable) {
      ret = if (enable) {
        // Built from the stored translation config, so languages set while captions were off take
        // effect here.
        val config = NERtcASRCaptionConfig().apply {
          srcLanguage = captionTranslationConfig.srcLanguage
          srcLanguageArr = captionTranslationConfig.srcLanguageArr?.toTypedArray()
          dstLanguageArr = captionTranslationConfig.dstLanguageArr?.toTypedArray()
          needTranslateSameLanguage = captionTranslationConfig.needTranslateSameLanguage
        }
        rtcRepository.startASRCaption(config)
      } else {
        rtcRepository.stopASRCaption()
      }

      if (ret == 0) {
        arsEnabled = enable
        if (arsEnabled) {
          startStatsTimer()
        } else {
          stopStatsTimer()
        }
      }
    }
    return ret
  }

  /**
   * 更新字幕翻译语言配置
   *
   * @param language 目标翻译语言
   * @return 操作结果错误码
   */
  fun setCaptionTranslationLanguage(language: NERoomCaptionTranslationLanguage): Int {
    // With captions off, only the stored target is replaced and 0 is returned.
    var ret = 0

    // Check if language setting is unchanged
    if (captionTranslationConfig.dstLanguageArr != null &&
      captionTranslationConfig.dstLanguageArr?.size == 1 &&
      captionTranslationConfig.dstLanguageArr!!.contains(language.languageId)
    ) {
      return ret
    }


    // Captions that are already running are restarted with the new single target language so the
    // change takes effect at once.
    if (arsEnabled) {
      ret = rtcRepository.startASRCaption(getASRConfig(language))
    }

    if (ret == 0) {
      // A null languageId stores null, which the result filter treats as having no target
      // language.
      captionTranslationConfig.dstLanguageArr = language.languageId?.let {
        listOf(it)
      }
      if (arsEnabled) {
        startStatsTimer()
      }
    }

    return ret
  }

  fun setCaptionTranslationConfig(config: NERoomCaptionTranslationConfig): Int {
    var ret = 0

    // Check if config is actually different
    val dstLanguageChanged = captionTranslationConfig.dstLanguageArr?.toSet() != config.dstLanguageArr?.toSet()
    val srcLanguageChanged = captionTranslationConfig.srcLanguageArr?.toSet() != config.srcLanguageArr?.toSet()

    // Only changes to the two language lists count. A change to srcLanguage or
    // needTranslateSameLanguage alone returns 0 and is not stored.
    if (!dstLanguageChanged && !srcLanguageChanged) {
      return ret
    }


    if (arsEnabled) {
      val asrConfig = NERtcASRCaptionConfig().apply {
        srcLanguage = config.srcLanguage
        dstLanguageArr = config.dstLanguageArr?.toTypedArray()
        srcLanguageArr = config.srcLanguageArr?.toTypedArray()
        needTranslateSameLanguage = config.needTranslateSameLanguage
      }
      ret = rtcRepository.startASRCaption(asrConfig)
    }

    if (ret == 0) {
      captionTranslationConfig.srcLanguage = config.srcLanguage
      captionTranslationConfig.dstLanguageArr = config.dstLanguageArr
      captionTranslationConfig.srcLanguageArr = config.srcLanguageArr
      captionTranslationConfig.needTranslateSameLanguage = config.needTranslateSameLanguage
      if (arsEnabled) {
        startStatsTimer()
      }
    }

    return ret
  }

  /**
   * Copies the stored source settings but replaces the targets with the one given language; NONE
   * yields null.
   */
  private fun getASRConfig(language: NERoomCaptionTranslationLanguage): NERtcASRCaptionConfig? {
    return if (language == NERoomCaptionTranslationLanguage.NONE) {
      null
    } else {
      NERtcASRCaptionConfig().apply {
        srcLanguage = captionTranslationConfig.srcLanguage
        srcLanguageArr = captionTranslationConfig.srcLanguageArr?.toTypedArray()
        dstLanguageArr = arrayOf(language.languageId)
        needTranslateSameLanguage = captionTranslationConfig.needTranslateSameLanguage
      }
    }
  }

  override fun onAsrCaptionStateChanged(asrState: Int, code: Int, message: String?) {
    if (ENABLE_DEBUG) {
      RoomLog.i(
        TAG,
        "onAsrCaptionStateChanged: $asrState, $code, $message"
      )
    }

    roomListenerRegistry.notifyListeners {
      it.onCaptionStateChanged(asrState, code, message)
    }
  }

  override fun onAsrCaptionResult(result: Array<NERtcAsrCaptionResult>?, resultCount: Int) {
    if (ENABLE_DEBUG) {
      RoomLog.i(
        TAG,
        "onAsrCaptionResult: result=${gson.toJson(result)}, count=$resultCount"
      )
    }
    // Returns before counting, so null or empty batches never change the statistics.
    if (result.isNullOrEmpty()) {
      return
    }

    synchronized(statsLock) {
      totalCaptionCount += result.size
    }

    val filteredMessages = result.mapNotNull { captionResult ->
      // Find the RoomMember for this rtcId
      val roomMember = roomData.rtcId2members[captionResult.uid] as? RoomMemberImpl
        ?: return@mapNotNull null
      val fromUserUuid = roomMember.uuid ?: return@mapNotNull null

      // Keep untranslated captions when no target language is configured
      if ((captionTranslationConfig.dstLanguageArr.isNullOrEmpty() && captionResult.translationLanguage.isNullOrEmpty()) ||
      // Filter out messages we don't care about
        captionTranslationConfig.dstLanguageArr?.contains(captionResult.translationLanguage) == true
      ) {
        RoomCaptionMessage(
          fromUserUuid,
          captionResult.timestamp,
          captionResult.content,
          captionResult.translatedText,
          captionResult.translationLanguage,
          captionResult.isFinal
        )
      } else {
        synchronized(statsLock) {
          filteredCaptionCount++
        }
        null
      }
    }.toList()

    if (filteredMessages.isEmpty()) {
      return
    }

    roomListenerRegistry.notifyListeners {
      // The first argument is always null here; only non-empty lists reach listeners.
      it.onReceiveCaptionMessages(null, filteredMessages)
    }
  }

  private fun startStatsTimer() {
    // Logs the counts from the previous period before clearing them for the new one.
    synchronized(statsLock) {
      RoomLog.i(TAG, "[CaptionStats] startStatsTimer total=$totalCaptionCount, filtered=$filteredCaptionCount")
      totalCaptionCount = 0
      filteredCaptionCount = 0
    }
    // Cancels any running timer first, so repeated calls keep only one.
    stopStatsTimer()
    statsTimer = Timer()
    statsTimer?.schedule(object : TimerTask() {
      override fun run() {
        synchronized(statsLock) {
          // Checked inside the lock, so a tick that arrives after captions are turned off neither
          // logs nor resets.
          if (arsEnabled) {
            RoomLog.i(TAG, "[CaptionStats] total=$totalCaptionCount, filtered=$filteredCaptionCount")
            totalCaptionCount = 0
            filteredCaptionCount = 0
          }
        }
      }
    }, 30000L, 30000L)
  }

  private fun stopStatsTimer() {
    RoomLog.i(TAG, "[CaptionStats] stopStatsTimer")
    // A cancelled Timer cannot be reused, so a fresh one is created on each start.
    statsTimer?.cancel()
    statsTimer = null
  }
}
