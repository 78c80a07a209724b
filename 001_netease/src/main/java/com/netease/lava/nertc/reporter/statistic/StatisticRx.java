/*
 * Holds the receive-side statistics for one remote user: one video node per video type in a
 * SparseArray, plus a single audio node. All fields are public and mutable, and they are filled by
 * the bean's set methods, which overwrite every field each time new stats arrive.
 */
package com.netease.lava.nertc.reporter.statistic;

import android.util.SparseArray;

public class StatisticRx {

    /**
     * Keyed by video type. It is created in the constructor, so a freshly built instance never has
     * a null map.
     */
    public SparseArray<VideoRxStats> videoRxStatsMap;
    /**
     * The constructor does not create this node. It stays null until audio receive stats arrive
     * for this user.
     */
    public AudioRxStats audioRxStats;

    public StatisticRx() {
        this.videoRxStatsMap = new SparseArray<>();
    }

    /**
     * A plain field holder. Fields keep their default zero or null until a snapshot writes them,
     * and the two render frame-rate fields are written by a separate call from all the others.
     */
    public static class VideoRxStats {
        public long bytesReceived;
        public int packetsReceived;
        public int bytesRecvPerSec;
        public int packetsLost;
        public int packetsLostRate;
        public int width;
        public int height;
        public int framerate;
        public int plisSent;
        public int stuckDurationMs;
        public int currentDelayMs;
        public int averageDecodingTimeMs;
        public int jitterMs;

        public int transmitBitrate;
        public int mediaBitrate;
        public int retransmitBitrate;
        public int fecBitrate;
        public int remainLostRate;
        //fec恢复率
        public int fecRapairRate;
        //重传恢复率
        public int retransRepairRate;

        public int stuckLowCount;
        public int stuckHighCount;
        public int stuckLowDurationMs;
        public int stuckHighDurationMs;
        public int recvFrameRate;
        /**
         * Filled only by setVideoRecvExtraStats, so it can hold a value from a different moment
         * than the rest of the node.
         */
        public int renderFrameRate;
        public int toRenderFrameRate;
        /**
         * Filled from the same engine getter as packetsLostRate, so the two fields carry the same
         * value.
         */
        public int packetLossRate;
        //总卡顿时间
        public long totalFrozenTime;
        //卡顿率
        public int frozenRate;
        //双向时延
        public long rtt;
        //目标延迟
        public int targetDelay;
        //目标抖动延迟
        public int targetJitterDelay;
        //最小接收延迟
        public int minRtxDelay;
        //媒体同步延迟
        public int syncDelay;
        //上行fec占比
        public int upFecRepairBitrate;
        //上行重传带宽占比
        public int upRtxBitrate;
        //下行RTX/PRED占比
        public int downPadBitrate;
        //视频后处理帧率
        public int postProcessRate;
        /**
         * Copied from the map key on every lookup, so it always matches the key this node is
         * stored under.
         */
        public int videoType;
        public String codecName;

    }

    /**
     * Exactly one instance exists per user. Each audio receive snapshot overwrites every field
     * except those the engine object does not supply.
     */
    public static class AudioRxStats {

        public long bytesReceived;
        public int packetsReceived;
        public int packetsLost;
        public int outputLevel;

        public int decodingNormal;
        public int decodingPLC;
        public int decodingPLCCNG;

        public int stuckDurationMs;
        public int bytesRecvPerSec;
        public int packetsLostRate;
        public int currentDelayMs;
        //拉伸
        public int accelerateRate;
        //播出丢包率
        public int packetsPlayLostRate;
        //目标延迟
        public int targetDelayMs;
        //抖动
        public int jitterMs;
        //总卡顿时间
        public long totalFrozenTime;
        //卡顿率
        public int frozenRate;
        //双向时延
        public long rtt;
        //实际抖动延时
        public int actualJitterDelay;
        //目标抖动延时
        public int targetJitterDelay;
        //最小接收延时
        public int minRtxDelay;
        //媒体同步延时
        public int syncDelay;
        // audio fec 恢复率
        public int audioFecRepairRate;
        // red 恢复率
        public int redRepairRat;

        //重传恢复率
        public int reTransmitRepairRate;
        //静音帧率
        public int audioDtxRate;
        //最大抖动毛刺时间
        public int maxJitterPeakDelayMs;
        //最大iat间隔
        public int maxIatPackets;
        //pcm停帧时间
        public int audioPlayDiffTime;

        //下行媒体带宽
        public int transmitMediaBitrate;
        //红流带宽
        public int audioRedBitrate;
        //重传带宽
        public int retransmitBitrate;
        //总带宽
        public int transmitBitrate;
        //接收相对时延
        public int audioRelativeDelayMs;
        //audio接收固有时延
        public int audioCurrentDelayMs;

        //音频包到达时间
        public int audioRecvPktTime;
        //音频包到达个数
        public int audioRecvPktCount;
    }
}
