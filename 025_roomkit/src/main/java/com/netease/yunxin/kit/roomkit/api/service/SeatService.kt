/*
 * Keeps the old NESeatController name compiling; tools offer NERoomSeatController as replacement.
 */
package com.netease.yunxin.kit.roomkit.api.service

@Deprecated(
    message = "请使用 NERoomSeatController",
    replaceWith = ReplaceWith("NERoomSeatController")
)
typealias NESeatController = NERoomSeatController
