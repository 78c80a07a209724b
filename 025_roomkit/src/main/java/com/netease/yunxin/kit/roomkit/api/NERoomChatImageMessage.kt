package com.netease.yunxin.kit.roomkit.api

/**
 * 图片消息接口
 */
interface NERoomChatImageMessage : NERoomChatFileMessage {

    /**
     * 获取图片宽度
     * @return      图片宽度
     */
    val width: Int

    /**
     * 获取图片高度
     * @return      图片高度
     */
    val height: Int
}
