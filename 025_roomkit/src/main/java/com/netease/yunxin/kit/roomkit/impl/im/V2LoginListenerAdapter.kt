/*
 * Default login and login-detail listener for the V2 IM SDK that only writes status, failure,
 * kick, client-change and connection events to the room log under the IMRepositoryImplV2 tag. It
 * is open, so a subclass can override the events it acts on and call super to keep the log line.
 * Callbacks that carry a nullable error or detail object log nothing when it is null, while status
 * callbacks log even a null status.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.nimlib.sdk.v2.V2NIMError
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginDetailListener
import com.netease.nimlib.sdk.v2.auth.V2NIMLoginListener
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMConnectStatus
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncState
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMDataSyncType
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginClientChange
import com.netease.nimlib.sdk.v2.auth.enums.V2NIMLoginStatus
import com.netease.nimlib.sdk.v2.auth.model.V2NIMKickedOfflineDetail
import com.netease.nimlib.sdk.v2.auth.model.V2NIMLoginClient
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal open class V2LoginListenerAdapter : V2NIMLoginListener, V2NIMLoginDetailListener {
    /**
     * All logging goes through this helper so every message uses the same tag and info level.
     */
    private fun printLog(message: String) {
        RoomLog.i("IMRepositoryImplV2", message)
    }

    override fun onLoginStatus(status: V2NIMLoginStatus?) {
        printLog("onLoginStatus: status=$status")
    }

    override fun onLoginFailed(error: V2NIMError?) {
        // apply makes code and desc resolve on the error itself. A null error is skipped without a
        // log line.
        error?.apply {
            printLog("onLoginFailed: code=$code, desc=$desc")
        }
    }

    override fun onKickedOffline(detail: V2NIMKickedOfflineDetail?) {
        // reason, reasonDesc and clientType are read from the kick detail. A null detail logs
        // nothing.
        detail?.apply {
            printLog("onKickedOffline: reason=$reason, desc=$reasonDesc, clientType=$clientType")
        }
    }

    override fun onLoginClientChanged(change: V2NIMLoginClientChange?, clients: MutableList<V2NIMLoginClient>?) {
        change?.apply {
            // Each client is printed as type-os, and the entries are joined with the default comma
            // separator. A null change skips the whole line even if clients is present, while a
            // null clients list prints as "null".
            printLog("onLoginClientChanged: change=$change, clients=${clients?.joinToString { "${it.type}-${it.os}" }}")
        }
    }

    override fun onConnectStatus(status: V2NIMConnectStatus?) {
        printLog("onConnectStatus: status=$status")
    }

    override fun onDisconnected(error: V2NIMError?) {
        error?.apply {
            printLog("onDisconnected: code=$code, desc=$desc")
        }
    }

    override fun onConnectFailed(error: V2NIMError?) {
        error?.apply {
            printLog("onDisconnected: code=$code, desc=$desc")
        }
    }

    /**
     * Data-sync progress is ignored and not logged, so a subclass that needs sync state must
     * override this method.
     */
    override fun onDataSync(type: V2NIMDataSyncType?, state: V2NIMDataSyncState?, error: V2NIMError?) {
    }

}
