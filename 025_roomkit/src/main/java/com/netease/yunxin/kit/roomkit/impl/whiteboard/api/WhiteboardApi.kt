/*
 * What the whiteboard JS bridge asks of its host: the login data of the page and the drawing and
 * camera controls the host exposes.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.api

import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import com.netease.yunxin.kit.roomkit.impl.repository.GetAntiLeechInfoRequest
import com.netease.yunxin.kit.roomkit.impl.repository.GetAntiLeechInfoResponse
import com.netease.yunxin.kit.roomkit.impl.whiteboard.config.NEWbPrivateConf
import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.WhiteboardUser

/**
 * A subclass must answer every abstract member. Getters typed as nullable may return null, so
 * callers must handle that case.
 */
internal abstract class WhiteboardApi {
  abstract fun getChannelName(): String
  abstract fun getUserInfo(): WhiteboardUser
  abstract fun getAppKey(): String
  abstract fun getUid(): Long
  abstract fun getNickname(): String
  abstract fun getLang(): String?
  abstract fun getNonce(): String?
  abstract fun getRoomUuid(): String
  /**
   * The result arrives through the callback rather than as a return value. Because of the in
   * projection, a callback declared for a supertype, such as NECallback<Any>, is also accepted.
   */
  abstract fun getAntiLeechInfo(
    request: GetAntiLeechInfoRequest,
    callback: NECallback<in GetAntiLeechInfoResponse>
  )
  abstract fun getPrivateConf(): NEWbPrivateConf?
  abstract fun getCurTime(): Long?
  abstract fun getChecksum(): String?
  abstract fun setEnableDraw(enable: Boolean)
  /**
   * Reports the state that setEnableDraw sets.
   */
  abstract fun isEnableDraw(): Boolean
  abstract fun setCanvasBackgroundColor(color: String)
  /**
   * Takes a content width and height. unlockCameraWithContent is its counterpart.
   */
  abstract fun lockCameraWithContent(width: Int, height: Int)
  abstract fun unlockCameraWithContent()
  /**
   * May return null, and the result is the nullable view that finish accepts.
   */
  abstract fun getWhiteboardView(): NEWhiteboardView?
  abstract fun finish(view: NEWhiteboardView?)
}
