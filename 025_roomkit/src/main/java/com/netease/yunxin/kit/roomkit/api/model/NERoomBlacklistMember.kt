/*
 * Pairs a member's userUuid and userName; either one may be null.
 */
package com.netease.yunxin.kit.roomkit.api.model

data class NERoomBlacklistMember(val userUuid: String?, val userName: String?)
