/*
 * The toolbars of the whiteboard page: main tools, drawing tools and extra tools.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.model

import org.json.JSONObject

internal class ToolCollectionConfig(
  val mainToolConfig: ToolItemConfig,
  val drawToolConfig: ToolItemConfig,
  val extToolConfig: ToolItemConfig
) {
  fun toJson(): JSONObject = JSONObject()
    .put("mainTool", mainToolConfig.toJson())
    .put("drawTool", drawToolConfig.toJson())
    .put("extTool", extToolConfig.toJson())
}
