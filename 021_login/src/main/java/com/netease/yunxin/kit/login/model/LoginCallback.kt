/*
 * Two-outcome callback: nullable data on success, or a code and message on error.
 */
package com.netease.yunxin.kit.login.model

interface LoginCallback<in T>{

    fun onSuccess(data: T?)

    fun onError(errorCode:Int, errorMsg:String)
}
