/*
 * Domain timing settings and candidate domains, filled by Gson from native JSON.
 */
package com.netease.yunxin.kit.xkitbase

data class XKitHADomainInfo(
    val ttl: Long,
    val updateTime: Long,
    val racingLimit: Int,
    val switchTimeout: Long,
    val domainList: List<XKitHADomainItem>
)
