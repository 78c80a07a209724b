/*
 * Lists the supported encryption modes; SM4 in ECB mode is the only one.
 */
package com.netease.yunxin.kit.roomkit.api

enum class NEEncryptionMode {
  /** 国密 SM4 加密模式 */
  GMCryptoSM4ECB,
}
