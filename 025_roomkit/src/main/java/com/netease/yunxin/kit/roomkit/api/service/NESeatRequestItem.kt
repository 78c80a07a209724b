/*
 * Immutable record of one seat request; user is required, while profile and extension may be null.
 */
package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.model.NERoomUser

data class NESeatRequestItem(
  val index:Int,
  val user:String, //申请用户id
  val userName:String?, //申请用户名称
  val icon:String?, //申请用户icon
  val userInfo: NERoomUser?,  //申请用户
  val ext:String?, //扩展字段
)
