/*
 * Creates and destroys NEPlayer instances and holds the NEPlayerListener registrations that
 * receive their playback events.
 */
package com.netease.yunxin.kit.roomkit.api.service

interface NEPlayerService: NEBaseService {
    /**
     * 添加Player事件监听
     * @param listener 通知监听器 [NEPlayerListener]
     */
    fun addListener(listener: NEPlayerListener)

    /**
     * 移除Player事件监听
     * @param listener 通知监听器 [NEPlayerListener]
     */
    fun removeListener(listener: NEPlayerListener)

    /**
     * 创建Player
     */
    fun createPlayer():NEPlayer

    /**
     * 删除Player
     * @param player Player
     */
    fun destroyPlayer(player: NEPlayer)

}
