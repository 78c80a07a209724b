package com.netease.yunxin.kit.roomkit.impl.rtc

/**
 * The status code of the target video channel.
 */
enum class RelayStatus {
    /**
     * The target channel is initializing the start media relay request.
     */
    STARTING,

    /**
     * You have successfully started media relay.
     */
    STARTED,

    /**
     * The target channel is initializing the stop media relay request.
     */
    STOPPING,

    /**
     * You have successfully stopped media relay.
     */
    STOPPED
}
