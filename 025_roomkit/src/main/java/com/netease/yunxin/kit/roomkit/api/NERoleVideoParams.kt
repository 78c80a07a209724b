/*
 * Carries a role's video width, height and frame rate.
 */
package com.netease.yunxin.kit.roomkit.api

data class NERoleVideoParams(
  val width: Int,
  val height: Int,
  val fps: Int,
)
