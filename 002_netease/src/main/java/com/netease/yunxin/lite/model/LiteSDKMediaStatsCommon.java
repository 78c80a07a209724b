/*
 * Holds one snapshot of device and session statistics: CPU, memory, battery, durations, byte
 * totals, bitrates, RTT, packet loss and jitter, split by direction and by audio or video. Native
 * code builds it through the private constructor and fills it field by field through the setters,
 * each of which stores its value without range checks or unit conversion. Native code binds to
 * these setters by name and JNI signature, so a rename or a change between int and long breaks
 * that binding. Any field that is not set stays 0.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

/**
 * 大小流模式统计信息
 *
 */

@Keep
public class LiteSDKMediaStatsCommon {
    // app cpu占用率（百分比,100为1%）
    public int cpuAppUsage                 = 0;
    // 所有cpu空闲占用率（百分比,100为1%）
    public int cpuIdleUsage                 = 0;
    // 所有cpu占用率（百分比,100为1%）
    public int cpuTotalUsage                 = 0;
    // app内存使用量（千分比, 1000为1%）
    public int memoryAppUsage              = 0;
    // 设备总的内存使用
    public int memoryTotalUsage            = 0;
    // app内存量（KB）
    public int memoryAppKbytes                   = 0;
    // 电池容量（百分号,100为1%）
    public int batteryCapacity                  = 0;
    // 电池电流（微安）
    public int batteryCurrent                   = 0;
    // 电池电压（毫伏）
    public int batteryVoltage                   = 0;
    // 电池温度（摄氏度）
    public int batteryTemperature               = 0;
    // 是否充电（枚举值，0未知，1充电中，2非充电中）
    public int batteryIsCharging                = 0;
    // 音视频总录制时长 (ms)
    public int totalDuration               = 0;
    // 总数据发送量(Byte)
    public long txBytes                     = 0;
    // 总数据接收量(Byte)
    public long rxBytes                     = 0;
    // 音频发送量(Byte)
    public long txAudioBytes                = 0;
    // 视频发送量(Byte)
    public long txVideoBytes                = 0;
    // 音频接收量(Byte)
    public long rxAudioBytes                = 0;
    // 视频接收量(Byte)
    public long rxVideoBytes                = 0;
    // 音频发送码率(kbps)
    public int txAudioKbitrate             = 0;
    // 音频接收码率(kbps)
    public int rxAudioKbitrate             = 0;
    // 视频发送码率(kbps)
    public int txVideoKbitrate             = 0;
    // 视频接收码率(kbps)
    public int rxVideoKbitrate             = 0;
    // 上行Rtt(ms)
    public int upRtt                       = 0;
    // 下行Rtt(ms)
    public int downRtt                     = 0;
    // 音频发送丢包率(丢包率%10--e.g.:10 即1%)
    public int txAudioPacketLossRate       = 0;
    // 视频发送丢包率(丢包率%10--e.g.:10 即1%)
    public int txVideoPacketLossRate       = 0;
    // 音频发送丢包个数
    public int txAudioPacketLossSum        = 0;
    // 视频发送丢包个数
    public int txVideoPacketLossSum        = 0;
    // 音频发送抖动(ms)
    public int txAudioJitter               = 0;
    // 视频发送抖动(ms)
    public int txVideoJitter               = 0;
    // 音频接收丢包率(丢包率%10--e.g.:10 即1%)
    public int rxAudioPacketLossRate       = 0;
    // 视频接收丢包率(丢包率%10--e.g.:10 即1%)
    public int rxVideoPacketLossRate       = 0;
    // 音频接收丢包个数
    public int rxAudioPacketLossSum        = 0;
    // 视频接收丢包个数
    public int rxVideoPacketLossSum        = 0;
    // 音频接收抖动(ms)
    public int rxAudioJitter               = 0;
    // 视频接收抖动(ms)
    public int rxVideoJitter               = 0;

    /**
     * Private, so native code, not Java callers outside the class, creates instances.
     */
    @CalledByNative
    private LiteSDKMediaStatsCommon() {
    }

    /**
     * Stored as given; by the stated scale of 100 per 1%, a value of 2500 reads as 25%.
     */
    @CalledByNative
    public void setCpuAppUsage(int v) {
        cpuAppUsage = v;
    }

    @CalledByNative
    public void setCpuIdleUsage(int v) {
        cpuIdleUsage = v;
    }

    @CalledByNative
    public void setCpuTotalUsage(int v) {
        cpuTotalUsage = v;
    }

    @CalledByNative
    public void setMemoryAppUsage(int v) {
        memoryAppUsage = v;
    }

    @CalledByNative
    public void setMemoryTotalUsage(int v) {
        memoryTotalUsage = v;
    }

    /**
     * Kilobytes in an int; the limit of 2,147,483,647 KB is about 2 TiB.
     */
    @CalledByNative
    public void setMemoryAppKbytes(int v) {
        memoryAppKbytes = v;
    }

    /**
     * Same scale as CPU usage: 8000 would read as 80% capacity.
     */
    @CalledByNative
    public void setBatteryCapacity(int v) {
        batteryCapacity = v;
    }

    /**
     * Microamps in a signed int, so negative values pass through as given.
     */
    @CalledByNative
    public void setBatteryCurrent(int v) {
        batteryCurrent = v;
    }

    @CalledByNative
    public void setBatteryVoltage(int v) {
        batteryVoltage = v;
    }

    @CalledByNative
    public void setBatteryTemperature(int v) {
        batteryTemperature = v;
    }
    
    /**
     * Any int is accepted, so codes outside 0, 1 and 2 pass through unchanged.
     */
    @CalledByNative
    public void setBatteryIsCharging(int v){
        batteryIsCharging = v;
    }

    /**
     * An int of milliseconds tops out at 2,147,483,647, about 24.8 days, before it wraps negative.
     */
    @CalledByNative
    public void setTotalDuration(int v) {
        totalDuration = v;
    }

    /**
     * Byte totals are long, so unlike the int fields they do not wrap past 2,147,483,647 bytes,
     * about 2 GiB.
     */
    @CalledByNative
    public void setTxBytes(long v) {
        txBytes = v;
    }

    @CalledByNative
    public void setRxBytes(long v) {
        rxBytes = v;
    }

    @CalledByNative
    public void setTxAudioBytes(long v) {
        txAudioBytes = v;
    }

    @CalledByNative
    public void setTxVideoBytes(long v) {
        txVideoBytes = v;
    }

    @CalledByNative
    public void setRxAudioBytes(long v) {
        rxAudioBytes = v;
    }

    @CalledByNative
    public void setRxVideoBytes(long v) {
        rxVideoBytes = v;
    }

    /**
     * Kilobits per second: a value of 64 means 64,000 bits per second.
     */
    @CalledByNative
    public void setTxAudioKbitrate(int v) {
        txAudioKbitrate = v;
    }

    @CalledByNative
    public void setRxAudioKbitrate(int v) {
        rxAudioKbitrate = v;
    }

    @CalledByNative
    public void setTxVideoKbitrate(int v) {
        txVideoKbitrate = v;
    }

    @CalledByNative
    public void setRxVideoKbitrate(int v) {
        rxVideoKbitrate = v;
    }

    @CalledByNative
    public void setUpRtt(int v) {
        upRtt = v;
    }

    @CalledByNative
    public void setDownRtt(int v) {
        downRtt = v;
    }

    /**
     * By the stated scale of 10 per 1%, a value of 25 reads as 2.5% loss.
     */
    @CalledByNative
    public void setTxAudioPacketLossRate(int v) {
        txAudioPacketLossRate = v;
    }

    @CalledByNative
    public void setTxVideoPacketLossRate(int v) {
        txVideoPacketLossRate = v;
    }

    /**
     * A count of lost packets, kept apart from the rate; the two are set independently and are not
     * checked against each other.
     */
    @CalledByNative
    public void setTxAudioPacketLossSum(int v) {
        txAudioPacketLossSum = v;
    }

    @CalledByNative
    public void setTxVideoPacketLossSum(int v) {
        txVideoPacketLossSum = v;
    }

    @CalledByNative
    public void setTxAudioJitter(int v) {
        txAudioJitter = v;
    }

    @CalledByNative
    public void setTxVideoJitter(int v) {
        txVideoJitter = v;
    }

    /**
     * Receive-side loss uses the same scale as send-side loss: 10 means 1%.
     */
    @CalledByNative
    public void setRxAudioPacketLossRate(int v) {
        rxAudioPacketLossRate = v;
    }

    @CalledByNative
    public void setRxVideoPacketLossRate(int v) {
        rxVideoPacketLossRate = v;
    }

    @CalledByNative
    public void setRxAudioPacketLossSum(int v) {
        rxAudioPacketLossSum = v;
    }

    @CalledByNative
    public void setRxVideoPacketLossSum(int v) {
        rxVideoPacketLossSum = v;
    }

    /**
     * Receive jitter is set per media kind, and the audio and video values are independent.
     */
    @CalledByNative
    public void setRxAudioJitter(int v) {
        rxAudioJitter = v;
    }

    @CalledByNative
    public void setRxVideoJitter(int v) {
        rxVideoJitter = v;
    }
}
