package com.netease.yunxin.kit.roomkit.api

/**
 * 文件消息接口
 */
interface NERoomChatFileMessage : NERoomChatMessage {

  /**
   * 获取文件在服务器上的地址
   * @return      服务器上的地址
   */
  val url: String

  /**
   * 获取文件大小
   * @return      文件大小
   */
  val size: Long

  /**
   * 获取文件md5码
   * @return      文件md5码
   */
  val md5: String?

  /**
   * 获取文件后缀
   * @return      文件后缀
   */
  val extension: String?

  /**
   * 获取文件名
   * @return      文件名
   */
  val displayName: String?

  /**
   * 获取缩略图地址
   * @return      缩略图地址
   */
  val thumbPath: String?

  /**
   * 获取文件下载本地地址
   * @return      文件下载后本地地址
   */
  val path: String?
}
