/*
 * Runs a suspending call and reports it through exactly one callback: success with the data when
 * the body's code is 200, otherwise error with a code and a message.
 */
package com.netease.yunxin.kit.login.network

import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

object Request {
    suspend fun <T> request(
        requestBlock:suspend ()-> Response<T>?,
        onSuccess: (T?) -> Unit,
        onError: (Int, String) -> Unit
    ){
        try {
            val response = requestBlock.invoke()
            if (response == null) { // null 为代码错误
                onError(1001, "request error!")
            } else if (response.isSuccess) { // code = 200，成功
                onSuccess(response.data)
            } else {
                // code != 200（全部转换为业务异常，非纯网络异常），走这里
                onError(response.code, response.msg)
            }
        } catch (e: Throwable) {
            // A cancellation is rethrown, an HTTP failure passes on its status code, and any other Throwable reports -1.
            when (e) {
                is CancellationException -> throw e
                is HttpException -> {
                    onError(e.code(), "network error!")
                }
                else -> {
                    onError(-1, "network error!")
                }
            }
        }
    }
}
