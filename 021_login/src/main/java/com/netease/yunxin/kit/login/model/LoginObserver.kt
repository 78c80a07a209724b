/*
 * Receives the kit's login events (LoginEvent) once registered with AuthorManager.
 */
package com.netease.yunxin.kit.login.model

interface LoginObserver<T> {
    fun onEvent(event: T)
}
