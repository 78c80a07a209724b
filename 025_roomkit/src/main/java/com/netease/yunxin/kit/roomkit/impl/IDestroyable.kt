/*
 * Something the room context tears down when the room closes.
 */
package com.netease.yunxin.kit.roomkit.impl

internal interface IDestroyable {
  fun destroy()
}
