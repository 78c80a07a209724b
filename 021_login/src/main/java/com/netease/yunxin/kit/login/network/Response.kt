/*
 * Reply envelope whose isSuccess depends only on code being 200, not on whether data is present.
 */
package com.netease.yunxin.kit.login.network

class Response<T> {
    //业务请求成功
    val isSuccess: Boolean
        get() = this.code == 200

    //业务返回码
    var code: Int = 0

    //业务返回信息（一般用于返回失败使用）
    var msg: String = ""

    //请求id
    var requestId: String = ""

    //业务数据（一般用于反序列化Entity、List等数据）
    var data: T? = null
}
