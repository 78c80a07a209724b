/*
 * Formats a removed member as (userUuid, name), for example (u1, guest), for use in joined log
 * strings.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.model.RoomMemberImpl

internal object RemovedMemberFormatter :
    (RoomMemberImpl) -> CharSequence {
  override fun invoke(it: RoomMemberImpl): CharSequence {
    return "(" + it.userUuid + ", " + it.name + ')'
  }
}
