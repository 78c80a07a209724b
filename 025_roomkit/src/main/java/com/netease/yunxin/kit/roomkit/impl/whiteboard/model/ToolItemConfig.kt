/*
 * One toolbar of the whiteboard page: shown or not, and how far it sits from the top.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.model

import org.json.JSONObject

internal class ToolItemConfig(val visible: Boolean, val toolOffsetY: Int? = null) {
  fun toJson(): JSONObject = JSONObject().put("visible", visible).putOpt("toolOffsetY", toolOffsetY)
}
