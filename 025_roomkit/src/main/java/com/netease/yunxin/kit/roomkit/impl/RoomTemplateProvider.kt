/*
 * Builds a new room template from the roles in the context's template result on every call.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.NERoomTemplate

internal class RoomTemplateProvider(val roomContext: RoomContextImpl) : () -> NERoomTemplate {
  override fun invoke(): NERoomTemplate {
    return NERoomTemplate(roomContext.templateResult.roles)
  }
}
