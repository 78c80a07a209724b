package com.netease.yunxin.kit.chatkit.ui

import android.app.Activity
import android.view.View
import com.netease.nimlib.coexist.sdk.v2.conversation.enums.V2NIMConversationType
import com.netease.nimlib.coexist.sdk.v2.message.V2NIMMessage
import com.netease.nimlib.coexist.sdk.v2.utils.V2NIMConversationIdUtil
import com.netease.yunxin.kit.app.ImAccounts
import com.netease.yunxin.kit.app.StartScreen
import com.netease.yunxin.kit.chatkit.Im
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.im.ImStore

/** Test steps for the chat pages: open one by its route, read its screen, act as another account. */
object ChatPages {
    /** Opens path from the running program the way a kit does, and the page that it starts. */
    fun open(path: String, params: Map<String, Any>): Activity = ImAccounts.open(path, params)

    /** The page the last navigation started, created and shown. */
    fun started(): Activity = ImAccounts.start(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

    /** Each account logs in once and gets its name; the last one stays logged in. */
    fun users(vararg named: Pair<String, String>) = named.forEach { (account, name) ->
        Im.login(account)
        ImStore.get().ensureUser(account, name)
    }

    /** The texts shown on the screen, in order. */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    fun texts(view: View): List<String> = StartScreen.visibleTexts(view)

    fun p2p(peer: String) = V2NIMConversationIdUtil.conversationId(peer, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_P2P)

    fun team(id: String) = V2NIMConversationIdUtil.conversationId(id, V2NIMConversationType.V2NIM_CONVERSATION_TYPE_TEAM)

    /** Logs in as account, sends message to the conversation that conversation() names, and logs back in as me. */
    fun sendAs(account: String, me: String, message: V2NIMMessage, conversation: () -> String): V2NIMMessage {
        Im.login(account)
        Im.send(message, conversation())
        Im.login(me)
        return message
    }
}
