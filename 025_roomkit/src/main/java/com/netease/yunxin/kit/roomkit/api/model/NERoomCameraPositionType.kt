/*
 * Names the two camera positions, back and front, with BACK declared first.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NERoomCameraPositionType {
  /** Back */
  BACK,

  /** Front */
  FRONT,
}
