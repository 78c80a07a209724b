/*
 * Runs a suspending call and reports it through exactly one callback: success with the data when
 * the body's code is 200, otherwise error with a code and a message.
 */
package com.netease.yunxin.kit.login.network

import retrofit2.HttpException

object Request {
    suspend fun <T> request(
        block:suspend ()-> Response<T>?,
        success: (T?) -> Unit,
        error: (Int, String) -> Unit
    ){
        try {
            val response = block.invoke()
            if (response == null) { // null 为代码错误
                error(1001, "request error!")
            } else if (response.isSuccess) { // code = 200，成功
                success(response.data)
            } else {
                // code != 200（全部转换为业务异常，非纯网络异常），走这里
                error(response.code, response.msg)
            }
        } catch (e: Throwable) {
            // An HTTP failure passes on its status code, and any other Throwable reports -1.
            when (e) {
                is HttpException -> {
                    error(e.code(), "network error!")
                }
                else -> {
                    error(-1, "network error!")
                }
            }
        }
    }
}
