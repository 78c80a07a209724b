/*
 * Names the two IM authentication modes, static and dynamic.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NERoomIMAuthType {
  STATIC,
  DYNAMIC,
}
