/*
 * Status, message and optional data; the service uses -1 for local failures.
 */
package com.netease.yunxin.kit.xkitbase

data class XKitHADomainInfoResult(val code: Int, val msg: String?, val data: XKitHADomainInfo?)
