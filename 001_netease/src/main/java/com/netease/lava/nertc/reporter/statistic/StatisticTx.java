/*
 * Holds one send-side statistics snapshot in three kinds of record: audio, bandwidth estimation
 * and per-stream video. All of them are plain public mutable fields with no logic, so whatever
 * code fills a snapshot decides when values are valid. The audio and bandwidth records start null
 * and must be assigned before they are read. The video map and each video record's simulcast list
 * start empty, so they can be filled without null checks.
 */
package com.netease.lava.nertc.reporter.statistic;

import android.util.SparseArray;

import com.netease.lava.api.model.stats.RTCEngineVideoSendSimulcastStats;

import java.util.ArrayList;
import java.util.List;

/**
 * <br/>----------------------
 * <br/>Package: com.netease.lava.nertc.reporter.statistic
 * -----------------------
 * <br/>Class:  StatisticTx
 * <br/>Description: tx statistics
 **/
public class StatisticTx {

    /**
     * Null until assigned, since no initializer or constructor creates it.
     */
    public AudioTxStats audioTxStats;
    public BweTXStats bweTXStats;

    /**
     * Keys are plain ints whose meaning is set by the filling code. SparseArray.get on an absent
     * key returns null, so readers must check each lookup.
     */
    public SparseArray<VideoTxStats> videoTxStatsMap = new SparseArray<>();

    /*_____________________________ AUDIO _______________________________________*/


    public static class AudioTxStats {
        /**
         * Stored as long, unlike the int per-second rate below, so it can hold values beyond int's
         * 2^31-1 limit.
         */
        public long bytesSent;
        public int bytesSentPerSec;

        public int packetsSent;
        public int packetsLost;
        public int packetsLostRate;
        public long rtt;
        public int jitterMs;
        public int inputLevel;
        public float apmOutLevel;
        public int apmAecDelayMs;
        public boolean apmNoiseInjectionFlag;
        public boolean apmEchoDetectionFlag;
        public boolean apmNoiseInjectionEnableFlag;
        public int aecDelayAvg;
        public float nearInLevel;
        public int redLayers;
        public int aecDtd;
        public int capVolume;
        public int pcmEncodeCount;
    }

    /*_____________________________ VIDEO _______________________________________*/

    public static class VideoTxStats {
        /**
         * Free-form text with no validation, and it stays null unless set.
         */
        public String codecName;
        public int videoType;
        public long bytesSent;
        public int bytesSentPerSec;
        public int packetsSent;
        public int packetsLost;
        public int packetsLostRate;
        public long rtt;
        public int width;
        public int height;
        public int plisReceived;
        public int averageEncodingTimeMs;
        public boolean bandwidthLimitResolution;
        public boolean cpuLimitResolution;
        public int targetEncBitrate;
        public int encBitrate;
        /**
         * A separate count that is never derived from or checked against simulcastStats.size(), so
         * the two can disagree.
         */
        public int simulcastLayers;
        /**
         * Starts empty rather than null, so per-layer entries can be added directly.
         */
        public List<RTCEngineVideoSendSimulcastStats> simulcastStats = new ArrayList<>();
        public int jitterMs;
        public int captureFrameRate;
        public int kFECRate;
        public int dFECRate;
        public int hashHint;
        public int crossHint;
        public int fpsCPU;
        public int fpsQP;
        public int resCPU;
        public int resQP;
        public int fpsDropCap;
        public int fpsDropEncQue;
        public int fpsDropEnc;
        public int fpsDropRate;
    }


    /*_____________________________ BASIC BANDWIDTH ESTIMATION _______________________________________*/

    public static class BweTXStats {
        /**
         * Every value in this record is an independent field; none is computed from the others
         * here.
         */
        public int availableSendBandwidth;
        public int targetEncBitrate;       //码率阶梯
        public int actualEncBitrate;       //实际编码码率
        public int transmitBitrate;    //发送目标码率 Bitrate
        public int retransmitBitrate;      //重传数据的码率
        public long bucketDelay;      //加权平均分组突发延迟时间
        public int fecBitrate;
        public int gccDelayBaseBandwidth;
        public int gccLossBaseBandwidth;
        public int paddingBitrate;

        //probes
        public int overuseDetectedCount;
        public int overuseCumulativeDuration;
        public int overuseSkipedCount;
        public int gccProbeBandwidth;
        public int probeSendedClusterCount;
        public int probeSucceedClusterCount;
        public int maxBandwidthEstimationLimit;

        public int networkJitter;
        public int maxNetworkJitter;

        /*_____________________________ AUDIO _______________________________________*/
        public int audioTransmitBitrate;
        /**
         * These audio-only rates sit in the bandwidth record next to the totals above and are
         * separate from AudioTxStats.
         */
        public int audioRetransmitBitrate;
        public int audioRedBitrate;
        public int audioSendPktCount;
    }
}
