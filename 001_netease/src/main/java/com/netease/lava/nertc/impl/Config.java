/*
 * Fixed server endpoints and timing constants for the audio/video service. They cover the live
 * environment tag, channel lookup and creation, statistics reporting, compatibility config, room
 * and SDK config. Statistics run on a 2000 ms interval, and config refreshes every 24 hours (24 *
 * 3600 * 1000 = 86,400,000 ms).
 */
package com.netease.lava.nertc.impl;

/**
 * 音视频服务器配置
 *
 */

public class Config {
    // 服务器环境，rel -- 线上
    public static final String SERVER_ENV = "rel";
    // 获取 Channel 服务器地址
    public static final String CHANNEL_SERVER = "https://api.rtc-vendor.example/nrtc/getChannelInfos.action";
    // 创建 channel Id 服务器地址
    public static final String CREATE_CHANNEL_SERVER = "https://api.rtc-vendor.example/nrtc/createChannel.action";
    // 统计服务器地址
    public static final String STATISTIC_SERVER = "https://statistic.rtc-vendor.example/statics/report/common/form";
    //sdk配置服务器地址
    public static final String COMPAT_CONFIG_SERVER = "https://lbs.rtc-vendor.example/cc/nrtc/v2";

    /**
     * Like every constant here, this is a compile-time String constant, so the value is inlined
     * into classes that read it.
     */
    public static final String ROOM_SERVER = "https://roomserver.rtc-vendor.example/v2/sdk/rooms";
    /**
     * Nothing in this class can change these endpoints at run time, so changing one means changing
     * the code.
     */
    public static final String SDK_CONFIG_SERVER = "https://api.rtc-vendor.example/nrtc/getSdkConfig.action";


    // 统计间隔
    public static final long STATISTIC_INTERVAL_MS = 2000;

    // 配置刷新间隔
    public static final long COMPAT_REFRESH_INTERVAL_MS = 24 * 3600 * 1000;


}
