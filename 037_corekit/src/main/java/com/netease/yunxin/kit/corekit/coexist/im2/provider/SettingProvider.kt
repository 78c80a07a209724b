/*
 * Forwards settings to the coexist setting service: the mute mode of P2P conversations and the
 * status-bar notification config. getP2PMessageMuteMode asks with the conversation's target
 * account; when conversationTargetId yields null, the text passed is used as the account itself.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.provider

import com.netease.nimlib.coexist.sdk.StatusBarNotificationConfig
import com.netease.nimlib.coexist.sdk.v2.setting.V2NIMSettingService
import com.netease.nimlib.coexist.sdk.v2.setting.enums.V2NIMP2PMessageMuteMode
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback

/** Settings kept by the coexist SDK. */
object SettingProvider {
    /**
     * A getter, not a stored field, so each access looks the service up again through NIMClient.
     */
    private val service: V2NIMSettingService
        get() = service()

    /**
     * Takes an account id, not a conversation id; the outcome reaches the optional callback later.
     */
    @JvmStatic
    fun setP2PMessageMuteMode(accountId: String, muteMode: V2NIMP2PMessageMuteMode, callback: FetchCallback<Void>?) =
        service.setP2PMessageMuteMode(accountId, muteMode, callback.success(), callback.failure())

    /** The mute mode of a P2P conversation, by its id or the other account. */
    @JvmStatic
    fun getP2PMessageMuteMode(conversationId: String): V2NIMP2PMessageMuteMode =
        service.getP2PMessageMuteMode(V2NIMConversationIdUtil.conversationTargetId(conversationId) ?: conversationId)

    /**
     * Only the SDK's config changes here; the device copy that ConfigProvider saves is not
     * touched.
     */
    @JvmStatic
    fun updateStatusBarNotificationConfig(config: StatusBarNotificationConfig) =
        service.updateStatusBarNotificationConfig(config)
}
