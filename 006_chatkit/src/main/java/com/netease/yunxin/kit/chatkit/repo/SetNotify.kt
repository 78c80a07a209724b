/*
 * Takes no input and always returns null as its Void result.
 */
package com.netease.yunxin.kit.chatkit.repo

private fun setNotify(): Void? {
    return null
}
