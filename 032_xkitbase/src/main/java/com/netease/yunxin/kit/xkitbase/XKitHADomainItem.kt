/*
 * One candidate domain name inside the domain-info list.
 */
package com.netease.yunxin.kit.xkitbase

data class XKitHADomainItem(val domain: String)
