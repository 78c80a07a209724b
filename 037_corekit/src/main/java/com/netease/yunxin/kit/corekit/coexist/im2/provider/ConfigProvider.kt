/*
 * Keeps the kits' per-device settings as strings in PreferenceUtils under fixed keys: booleans as
 * their text, the audio mode as a decimal number, and the status-bar ring and vibrate flags as one
 * JSON object. Each getter brings its own default for a missing entry, so a fresh install reads
 * true for read status, ring and vibrate, and 1 for the audio mode; a saved audio mode that is not
 * a number also reads as 1.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.provider

import com.netease.nimlib.coexist.sdk.StatusBarNotificationConfig
import com.netease.yunxin.kit.corekit.coexist.im2.utils.PreferenceUtils
import org.json.JSONObject

/** The kits' own settings on this device: read receipts shown, audio play mode, ring, vibrate. */
object ConfigProvider {
    private const val SHOW_READ_STATUS = "show_read_status"
    private const val AUDIO_PLAY_MODE = "audio_play_mode"
    private const val RING = "ring_toggle"
    private const val VIBRATE = "vibrate_toggle"
    private const val STATUS_CONFIG = "status_bar_config"

    /**
     * The default goes in as "true" or "false" and comes back through toBoolean, which is true
     * only for "true" in any case, so saved text like "yes" reads as false, not as the default.
     */
    private fun getBoolean(key: String, default: Boolean) =
        PreferenceUtils.getString(key, default.toString()).toBoolean()

    @JvmStatic
    fun getShowReadStatus(): Boolean = getBoolean(SHOW_READ_STATUS, true)

    @JvmStatic
    fun updateShowReadStatus(show: Boolean) = PreferenceUtils.saveString(SHOW_READ_STATUS, show.toString())

    /** 0: handset (earpiece), 1: speaker, the default. */
    @JvmStatic
    fun getAudioPlayModel(): Int = PreferenceUtils.getString(AUDIO_PLAY_MODE, "1")?.toIntOrNull() ?: 1

    @JvmStatic
    fun updateAudioPlayMode(mode: Int) = PreferenceUtils.saveString(AUDIO_PLAY_MODE, mode.toString())

    @JvmStatic
    fun getRingToggle(): Boolean = getBoolean(RING, true)

    @JvmStatic
    fun updateRingToggle(ring: Boolean) = PreferenceUtils.saveString(RING, ring.toString())

    @JvmStatic
    fun getVibrateToggle(): Boolean = getBoolean(VIBRATE, true)

    @JvmStatic
    fun updateVibrateToggle(vibrate: Boolean) = PreferenceUtils.saveString(VIBRATE, vibrate.toString())

    /** The saved status-bar config, or null when none was saved. */
    @JvmStatic
    fun getStatusConfig(): StatusBarNotificationConfig? =
        PreferenceUtils.getString(STATUS_CONFIG, null)?.let {
            // A malformed saved text makes JSONObject throw JSONException, which is not caught
            // here and reaches the caller.
            val json = JSONObject(it)
            StatusBarNotificationConfig().apply {
                // A key missing from the saved JSON reads as true, matching the other toggles'
                // defaults.
                ring = json.optBoolean("ring", true)
                vibrate = json.optBoolean("vibrate", true)
            }
        }

    /**
     * Only ring and vibrate are written, so getStatusConfig rebuilds a fresh
     * StatusBarNotificationConfig with just those two set.
     */
    @JvmStatic
    fun saveStatusBarNotificationConfig(config: StatusBarNotificationConfig) = PreferenceUtils.saveString(
        STATUS_CONFIG,
        JSONObject().put("ring", config.ring).put("vibrate", config.vibrate).toString()
    )
}
