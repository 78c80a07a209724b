/*
 * Protocol types for inviting SIP devices, keyed by integer code.
 */
package com.netease.yunxin.kit.roomkit.api.model

enum class NERoomSipDeviceInviteProtocolType(val value: Int) {
    IP(1),
    H323(2);
    companion object {
        /**
         * Unknown codes fall back to IP, so fromValue(7) returns IP.
         */
        fun fromValue(value: Int): NERoomSipDeviceInviteProtocolType {
            return when (value) {
                1 -> IP
                2 -> H323
                else -> IP
            }
        }
    }
}
