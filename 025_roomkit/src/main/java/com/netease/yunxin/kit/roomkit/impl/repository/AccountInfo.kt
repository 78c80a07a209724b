/*
 * Holds the credentials that every AuthRepository login call returns.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

data class AccountInfo(
  val userUuid: String,
  val userToken: String,
  val imToken: String,
  val imKey: String,
  val rtcKey: String
)
