/*
 * Join request set once through its constructor, since every field is private; password and
 * session default to null and kickOtherDevice to true.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class JoinRoomRequest(
  private val userName: String,
  private val userIcon: String?,
  private val role: String,
  private val password: String? = null,
  private val session: String? = null,
  private val properties: Map<String, Any>?,
  private val streams: Map<String, Any>?,
  private val ext: String?,
  private val kickOtherDevice: Boolean = true,
)
