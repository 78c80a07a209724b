/*
 * Holds a role's audio profile and scenario as plain strings.
 */
package com.netease.yunxin.kit.roomkit.api

data class NERoleAudioParams constructor(
    val profile: String,
    val scenario: String,
)
