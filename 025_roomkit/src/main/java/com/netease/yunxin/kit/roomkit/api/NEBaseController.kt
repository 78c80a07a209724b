/*
 * Base of the in-room controllers: whether the room supports the controller's feature.
 */
package com.netease.yunxin.kit.roomkit.api

interface NEBaseController {
  fun isSupported(): Boolean
}
