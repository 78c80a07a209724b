/*
 * Splits NECallback's single result into success and error hooks, both empty by default.
 */
package com.netease.yunxin.kit.roomkit.api

abstract class NECallback2<T> : NECallback<T> {
        final override fun onResult(code: Int, message: String?, data: T?) {
            // Only NEErrorCode.SUCCESS (0) reaches onSuccess, and the data passed there may be
            // null.
            if (code == NEErrorCode.SUCCESS) {
                onSuccess(data)
            } else {
                onError(code, message)
            }
        }

        open fun onSuccess(data: T?) {}

        open fun onError(code: Int, message: String?) {}
}
