/*
 * Callback pair that mirrors the success and error lambdas of Request.request.
 */
package com.netease.yunxin.kit.login.network

interface ResponseCallback<T> {

    fun success(data: T)

    fun error(errorCode: Int, errorMsg: String)

}
