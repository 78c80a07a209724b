/*
 * Keeps the most recent engine statistics as a tree of mutable report objects. The tree has one
 * send-side StatisticTx, an audio-device holder, channel totals, system info, and one receive
 * entry per remote user, keyed by user ID. Each set method copies every value from an engine stats
 * object onto the matching node. The private get helpers create that node on first use, so a later
 * call overwrites the values of an earlier one instead of adding to them. Video nodes are also
 * keyed by video type on both the send and receive sides. Readers walk the tree through the public
 * getters, which hand back the same objects the setters keep writing into.
 */
package com.netease.lava.nertc.reporter.statistic;

import android.util.LongSparseArray;

import com.netease.lava.api.model.stats.RTCEngineAudioDeviceStats;
import com.netease.lava.api.model.stats.RTCEngineAudioRecvStats;
import com.netease.lava.api.model.stats.RTCEngineAudioSendStats;
import com.netease.lava.api.model.stats.RTCEngineChannelStats;
import com.netease.lava.api.model.stats.RTCEngineSendBweStats;
import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.lava.api.model.stats.RTCEngineVideoRecvStats;
import com.netease.lava.api.model.stats.RTCEngineVideoSendStats;

/**
 * No locking is done anywhere in this class. The objects returned by the getters are the same
 * instances that later set calls overwrite in place.
 */
public class StatisticBean {

    /**
     * The first four fields stay null until their matching setter or helper runs for the first
     * time. After that, the same instance is reused for every later snapshot.
     */
    private StatisticSystemInfo systemInfo;
    private StatisticChannelStats channelStats;
    private StatisticAdm admStats;
    private StatisticTx statisticTx;
    /**
     * Created eagerly and final, so it is never null. It maps each remote user ID to that user's
     * StatisticRx. Entries are added on first sight of a user and nothing here removes them.
     */
    private final LongSparseArray<StatisticRx> statisticRxSparseArray = new LongSparseArray<StatisticRx>();

    /**
     * Returns null until setSystemStats has been called at least once.
     */
    public StatisticSystemInfo getSystemInfo() {
        return systemInfo;
    }

    /**
     * Returns null until setChannelStats has been called at least once.
     */
    public StatisticChannelStats getChannelStats() {
        return channelStats;
    }

    /**
     * Returns null until setAudioDeviceStats has been called at least once.
     */
    public StatisticAdm getAdmStats() {
        return admStats;
    }

    /**
     * Returns null if no device stats have arrived at all, or if every call so far had isRecord
     * false.
     */
    public StatisticAudioDeviceStats getRecordAudioDeviceStats() {
        return admStats != null ? admStats.recordAudioDeviceStats : null;
    }

    /**
     * Returns null if no device stats have arrived at all, or if every call so far had isRecord
     * true.
     */
    public StatisticAudioDeviceStats getPlayAudioDeviceStats() {
        return admStats != null ? admStats.playAudioDeviceStats : null;
    }

    /**
     * Unlike the other getters, this one creates an empty StatisticTx when none exists, so callers
     * never get null. The nodes inside it are filled only by the send-side setters.
     */
    public StatisticTx getStatisticTx() {
        if (statisticTx == null) {
            statisticTx = new StatisticTx();
        }
        return statisticTx;
    }

    /**
     * Returns the live array rather than a copy. Anything a caller adds or removes changes this
     * bean's receive data directly.
     */
    public LongSparseArray<StatisticRx> getStatisticRxSparseArray() {
        return statisticRxSparseArray;
    }

    /**
     * Overwrites the single bandwidth-estimation node under StatisticTx with every value from the
     * engine object. Calling this with null throws a NullPointerException at the first getter.
     */
    public void setSendBweStats(RTCEngineSendBweStats bweStats) {
        StatisticTx.BweTXStats pBweTXStats = getBweTxStats();
        pBweTXStats.availableSendBandwidth = bweStats.getAvailableSendBandwidth();
        pBweTXStats.targetEncBitrate = bweStats.getTargetEncBitrate();
        pBweTXStats.actualEncBitrate = bweStats.getActualEncBitrate();
        pBweTXStats.transmitBitrate = bweStats.getTransmitBitrate();
        pBweTXStats.retransmitBitrate = bweStats.getRetransmitBitrate();
        pBweTXStats.bucketDelay = bweStats.getBucketDelay();
        pBweTXStats.fecBitrate = bweStats.getFecBitrate();
        pBweTXStats.gccDelayBaseBandwidth = bweStats.getGccDelayBaseBandwidth();
        pBweTXStats.gccLossBaseBandwidth = bweStats.getGccLossBaseBandwidth();
        pBweTXStats.paddingBitrate = bweStats.getPaddingBitrate();
        pBweTXStats.overuseDetectedCount = bweStats.getOveruseDetectedCount();
        pBweTXStats.overuseCumulativeDuration = bweStats.getOveruseCumulativeDuration();
        pBweTXStats.overuseSkipedCount = bweStats.getOveruseSkipedCount();
        pBweTXStats.gccProbeBandwidth = bweStats.getGccProbeBandwidth();
        pBweTXStats.probeSendedClusterCount = bweStats.getProbeSendedClusterCount();
        pBweTXStats.probeSucceedClusterCount = bweStats.getProbeSucceedClusterCount();
        pBweTXStats.maxBandwidthEstimationLimit = bweStats.getMaxBandwidthEstimationLimit();
        pBweTXStats.networkJitter = bweStats.getNetworkJitter();
        pBweTXStats.maxNetworkJitter = bweStats.getMaxNetworkJitter();
        pBweTXStats.audioTransmitBitrate = bweStats.getAudioTransmitBitrate();
        pBweTXStats.audioRetransmitBitrate = bweStats.getAudioRetransmitBitrate();
        pBweTXStats.audioRedBitrate = bweStats.getAudioRedBitrate();
        pBweTXStats.audioSendPktCount = bweStats.getAudioSendPktCount();
    }

    /**
     * Picks the send node by video type. For example, streams of type 0 and type 1 land in two
     * separate map entries, and a second call with type 0 overwrites the first type-0 values.
     */
    public void setVideoSendStats(RTCEngineVideoSendStats videoSendStats) {
        StatisticTx.VideoTxStats pVideoTx;
        pVideoTx = getTxVideoStats(videoSendStats.getVideoType());

        pVideoTx.bytesSent = videoSendStats.getBytesSent();
        pVideoTx.packetsSent = videoSendStats.getPacketsSent();
        pVideoTx.packetsLost = videoSendStats.getPacketsLost();
        pVideoTx.width = videoSendStats.getWidth();
        pVideoTx.height = videoSendStats.getHeight();
        pVideoTx.plisReceived = videoSendStats.getPlisReceived();
        pVideoTx.rtt = videoSendStats.getRtt();

        pVideoTx.simulcastLayers = videoSendStats.getSimulcastLayers();
        // The list is cleared before the new layers are added, so it holds only the latest
        // snapshot. Without the clear, simulcast entries from earlier calls would pile up.
        pVideoTx.simulcastStats.clear();
        pVideoTx.simulcastStats.addAll(videoSendStats.getSimulcastStats());

        pVideoTx.bytesSentPerSec = videoSendStats.getBytesSentPerSec();
        pVideoTx.packetsLostRate = videoSendStats.getPacketsLostRate();
        pVideoTx.averageEncodingTimeMs = videoSendStats.getAverageEncodingTimeMs();
        pVideoTx.bandwidthLimitResolution = videoSendStats.isBandwidthLimitResolution();
        pVideoTx.cpuLimitResolution = videoSendStats.isCpuLimitResolution();
        pVideoTx.jitterMs = videoSendStats.getJitterMs();
        pVideoTx.captureFrameRate = videoSendStats.getCaptureFrameRate();
        pVideoTx.targetEncBitrate = videoSendStats.getTarKbps();
        pVideoTx.kFECRate = videoSendStats.getKFECRate();
        pVideoTx.dFECRate = videoSendStats.getDFECRate();
        pVideoTx.hashHint = videoSendStats.getHashHint();
        pVideoTx.crossHint = videoSendStats.getCrossHint();
        pVideoTx.fpsCPU = videoSendStats.getFpsCPU();
        pVideoTx.fpsQP = videoSendStats.getFpsQP();
        pVideoTx.resCPU = videoSendStats.getResCPU();
        pVideoTx.resQP = videoSendStats.getResQP();
        pVideoTx.fpsDropCap = videoSendStats.getFpsDropCap();
        pVideoTx.fpsDropEncQue = videoSendStats.getFpsDropEncQue();
        pVideoTx.fpsDropEnc = videoSendStats.getFpsDropEnc();
        pVideoTx.fpsDropRate = videoSendStats.getFpsDropRate();
        pVideoTx.codecName = videoSendStats.getCodecName();

    }

    /**
     * Finds the node by user ID and video type together. If the user is new, their StatisticRx
     * entry is created first. The two render frame-rate fields are never assigned here, so values
     * written by setVideoRecvExtraStats survive this call.
     */
    public void setVideoRecvStats(RTCEngineVideoRecvStats videoRecvStats) {
        StatisticRx.VideoRxStats pVideoRx;
        pVideoRx = getRxVideoStats(videoRecvStats.getUserID(), videoRecvStats.getVideoType());

        pVideoRx.bytesReceived = videoRecvStats.getBytesReceived();
        pVideoRx.packetsReceived = videoRecvStats.getPacketsReceived();

        pVideoRx.packetsLost = videoRecvStats.getPacketsLost();
        pVideoRx.width = videoRecvStats.getWidth();
        pVideoRx.height = videoRecvStats.getHeight();
        pVideoRx.framerate = videoRecvStats.getFramerate();
        pVideoRx.plisSent = videoRecvStats.getPlisSent();
        pVideoRx.stuckDurationMs = videoRecvStats.getStuckDurationMs();
        pVideoRx.bytesRecvPerSec = videoRecvStats.getBytesRecvPerSec();
        pVideoRx.packetsLostRate = videoRecvStats.getPacketsLostRate();
        pVideoRx.currentDelayMs = videoRecvStats.getCurrentDelayMs();
        pVideoRx.averageDecodingTimeMs = videoRecvStats.getAverageDecodingTimeMs();
        pVideoRx.jitterMs = videoRecvStats.getJitterMs();
        pVideoRx.transmitBitrate = videoRecvStats.getTransmitBitrate();
        pVideoRx.mediaBitrate = videoRecvStats.getMediaBitrate();
        pVideoRx.retransmitBitrate = videoRecvStats.getRetransmitBitrate();
        pVideoRx.fecBitrate = videoRecvStats.getFecBitrate();
        pVideoRx.remainLostRate = videoRecvStats.getRemainLostRate();
        pVideoRx.fecRapairRate = videoRecvStats.getFecRapairRate();
        pVideoRx.retransRepairRate = videoRecvStats.getRetransRepairRate();
        pVideoRx.stuckLowCount = videoRecvStats.getStuckLowCount();
        pVideoRx.stuckHighCount = videoRecvStats.getStuckHighCount();
        pVideoRx.stuckLowDurationMs = videoRecvStats.getStuckLowDurationMs();
        pVideoRx.stuckHighDurationMs = videoRecvStats.getStuckHighDurationMs();
        pVideoRx.recvFrameRate = videoRecvStats.getRecvFrameRate();

        // Reads the same getter as packetsLostRate above, so both fields always hold the same
        // value after this call.
        pVideoRx.packetLossRate = videoRecvStats.getPacketsLostRate();
        pVideoRx.totalFrozenTime = videoRecvStats.getTotalFrozenTime();
        pVideoRx.frozenRate = videoRecvStats.getFrozenRate();
        pVideoRx.rtt = videoRecvStats.getRtt();

        pVideoRx.targetDelay = videoRecvStats.getTargetDelay();
        pVideoRx.targetJitterDelay = videoRecvStats.getTargetJitterDelay();
        pVideoRx.minRtxDelay = videoRecvStats.getMinRtxDelay();
        pVideoRx.syncDelay = videoRecvStats.getSyncDelay();

        pVideoRx.upFecRepairBitrate = videoRecvStats.getUpFecRepairBitrate();
        pVideoRx.upRtxBitrate = videoRecvStats.getUpRtxBitrate();
        pVideoRx.downPadBitrate = videoRecvStats.getDownPadBitrate();

        pVideoRx.postProcessRate = videoRecvStats.getPostProcessRate();

        pVideoRx.codecName = videoRecvStats.getCodecName();

    }

    /**
     * Writes only the two render rates into the same node that setVideoRecvStats fills. Either
     * call may run first. If this one runs first, it creates the user entry and video node, and
     * the node's other fields stay at zero or null until full stats arrive.
     */
    public void setVideoRecvExtraStats(long uid, int renderFrameRate, int toRenderFrameRate, int videoType) {
        StatisticRx.VideoRxStats pVideoRx;
        pVideoRx = getRxVideoStats(uid, videoType);
        pVideoRx.renderFrameRate = renderFrameRate;
        pVideoRx.toRenderFrameRate = toRenderFrameRate;
    }

    /**
     * The single audio send node is not keyed by anything. Each call replaces all of its values
     * with the latest snapshot.
     */
    public void setAudioSendStats(RTCEngineAudioSendStats audioTxStats) {
        StatisticTx.AudioTxStats pAudioTx;
        pAudioTx = getTxAudioStats();

        pAudioTx.bytesSent = audioTxStats.getBytesSent();
        pAudioTx.packetsSent = audioTxStats.getPacketsSent();
        pAudioTx.packetsLost = audioTxStats.getPacketsLost();
        pAudioTx.inputLevel = audioTxStats.getInputLevel();
        pAudioTx.rtt = audioTxStats.getRtt();

        pAudioTx.bytesSentPerSec = audioTxStats.getBytesSentPerSec();
        pAudioTx.packetsLostRate = audioTxStats.getPacketsLostRate();
        pAudioTx.jitterMs = audioTxStats.getJitterMs();

        pAudioTx.apmOutLevel = audioTxStats.getApmOutLevel();
        pAudioTx.apmAecDelayMs = audioTxStats.getApmAecDelayMs();
        pAudioTx.apmNoiseInjectionFlag = audioTxStats.isApmNoiseInjectionFlag();
        pAudioTx.apmEchoDetectionFlag = audioTxStats.isApmEchoDetectionFlag();
        pAudioTx.apmNoiseInjectionEnableFlag = audioTxStats.isApmNoiseInjectionEnableFlag();

        pAudioTx.aecDelayAvg = audioTxStats.getAecDelayAvg();
        pAudioTx.nearInLevel = audioTxStats.getNearInLevel();
        pAudioTx.redLayers = audioTxStats.getRedLayers();
        pAudioTx.aecDtd = audioTxStats.getAecDtd();
        pAudioTx.capVolume = audioTxStats.getAudioCapVolume();
        pAudioTx.pcmEncodeCount = audioTxStats.getAudioPcmEncodeCount();
    }

    /**
     * Keyed by user ID only. A user's audio node sits in the same StatisticRx as that user's video
     * nodes, and there is exactly one audio node per user.
     */
    public void setAudioRecvStats(RTCEngineAudioRecvStats audioRecvStats) {
        StatisticRx.AudioRxStats pAudioRx;
        pAudioRx = getRxAudioStats(audioRecvStats.getUserID());

        pAudioRx.bytesReceived = audioRecvStats.getBytesReceived();

        pAudioRx.packetsReceived = audioRecvStats.getPacketsReceived();
        pAudioRx.packetsLost = audioRecvStats.getPacketsLost();

        pAudioRx.outputLevel = audioRecvStats.getOutputLevel();

        pAudioRx.decodingNormal = audioRecvStats.getDecodingNormal();
        pAudioRx.decodingPLC = audioRecvStats.getDecodingPLC();
        pAudioRx.decodingPLCCNG = audioRecvStats.getDecodingPLCCNG();

        pAudioRx.stuckDurationMs = audioRecvStats.getStuckDurationMs();
        pAudioRx.bytesRecvPerSec = audioRecvStats.getBytesRecvPerSec();
        pAudioRx.packetsLostRate = audioRecvStats.getPacketsLostRate();
        pAudioRx.currentDelayMs = audioRecvStats.getCurrentDelayMs();

        pAudioRx.accelerateRate = audioRecvStats.getAccelerateRate();

        pAudioRx.packetsPlayLostRate = audioRecvStats.getPacketsPlayLostRate();
        pAudioRx.targetDelayMs = audioRecvStats.getTargetDelayMs();
        pAudioRx.jitterMs = audioRecvStats.getJitterMs();

        pAudioRx.totalFrozenTime = audioRecvStats.getTotalFrozenTime();
        pAudioRx.frozenRate = audioRecvStats.getFrozenRate();
        pAudioRx.rtt = audioRecvStats.getRtt();

        pAudioRx.actualJitterDelay = audioRecvStats.getActualJitterDelay();
        pAudioRx.targetJitterDelay = audioRecvStats.getTargetJitterDelay();
        pAudioRx.minRtxDelay = audioRecvStats.getMinRtxDelay();
        pAudioRx.syncDelay = audioRecvStats.getSyncDelay();

        pAudioRx.audioFecRepairRate = audioRecvStats.getAudioFecRepairRate();
        pAudioRx.redRepairRat = audioRecvStats.getRedRepairRat();
        pAudioRx.reTransmitRepairRate = audioRecvStats.getReTransmitRepairRate();
        pAudioRx.audioDtxRate = audioRecvStats.getAudioDtxRate();
        pAudioRx.maxJitterPeakDelayMs = audioRecvStats.getMaxJitterPeakDelayMs();

        pAudioRx.maxIatPackets = audioRecvStats.getMaxIatPackets();
        pAudioRx.audioPlayDiffTime = audioRecvStats.getAudioPlayDiffTime();

        pAudioRx.transmitMediaBitrate = audioRecvStats.getTransmitMediaBitrate();
        pAudioRx.audioRedBitrate = audioRecvStats.getAudioRedBitrate();
        pAudioRx.retransmitBitrate = audioRecvStats.getRetransmitBitrate();
        pAudioRx.transmitBitrate = audioRecvStats.getTransmitBitrate();

        pAudioRx.audioRelativeDelayMs = audioRecvStats.getAudioRelativeDelayMs();
        pAudioRx.audioCurrentDelayMs = audioRecvStats.getAudioCurrentDelayMs();

        pAudioRx.audioRecvPktTime = audioRecvStats.getAudioRecvPktTime();
        pAudioRx.audioRecvPktCount = audioRecvStats.getAudioRecvPktCount();
    }

    public void setAudioDeviceStats(RTCEngineAudioDeviceStats audioDeviceStats) {

        // The holder must exist before either branch can reach its record or play node.
        if (admStats == null) {
            admStats = new StatisticAdm();
        }

        // isRecord decides which device node receives the copy. The other node is left untouched,
        // so the record and play nodes can hold values from different moments. Both branches copy
        // the same thirteen fields, so a new field must be added to both.
        if (audioDeviceStats.isRecord()) {
            if (admStats.recordAudioDeviceStats == null) {
                admStats.recordAudioDeviceStats = new StatisticAudioDeviceStats();
            }

            admStats.recordAudioDeviceStats.timeSince = audioDeviceStats.getTimeSince();
            admStats.recordAudioDeviceStats.sampleRate = audioDeviceStats.getSampleRate();
            admStats.recordAudioDeviceStats.callbacks = audioDeviceStats.getCallbacks();
            admStats.recordAudioDeviceStats.samples = audioDeviceStats.getSamples();
            admStats.recordAudioDeviceStats.rate = audioDeviceStats.getRate();
            admStats.recordAudioDeviceStats.rateInPercent = audioDeviceStats.getRateInPercent();
            admStats.recordAudioDeviceStats.level = audioDeviceStats.getLevel();
            admStats.recordAudioDeviceStats.channels = audioDeviceStats.getChannels();
            admStats.recordAudioDeviceStats.delayMs = audioDeviceStats.getDelayMs();
            admStats.recordAudioDeviceStats.callbackIntervalTime = audioDeviceStats.getCallbackIntervalTime();
            admStats.recordAudioDeviceStats.handlerTime = audioDeviceStats.getHandlerTime();
            admStats.recordAudioDeviceStats.hwCallbacks = audioDeviceStats.getHwCallbacks();
            admStats.recordAudioDeviceStats.mixExpCnt = audioDeviceStats.getMixExpCnt();
        } else {
            if (admStats.playAudioDeviceStats == null) {
                admStats.playAudioDeviceStats = new StatisticAudioDeviceStats();
            }

            admStats.playAudioDeviceStats.timeSince = audioDeviceStats.getTimeSince();
            admStats.playAudioDeviceStats.sampleRate = audioDeviceStats.getSampleRate();
            admStats.playAudioDeviceStats.callbacks = audioDeviceStats.getCallbacks();
            admStats.playAudioDeviceStats.samples = audioDeviceStats.getSamples();
            admStats.playAudioDeviceStats.rate = audioDeviceStats.getRate();
            admStats.playAudioDeviceStats.rateInPercent = audioDeviceStats.getRateInPercent();
            admStats.playAudioDeviceStats.level = audioDeviceStats.getLevel();
            admStats.playAudioDeviceStats.channels = audioDeviceStats.getChannels();
            admStats.playAudioDeviceStats.delayMs = audioDeviceStats.getDelayMs();
            admStats.playAudioDeviceStats.callbackIntervalTime = audioDeviceStats.getCallbackIntervalTime();
            admStats.playAudioDeviceStats.handlerTime = audioDeviceStats.getHandlerTime();
            admStats.playAudioDeviceStats.hwCallbacks = audioDeviceStats.getHwCallbacks();
            admStats.playAudioDeviceStats.mixExpCnt = audioDeviceStats.getMixExpCnt();
        }
    }

    /**
     * The parameter shadows the field of the same name, which is why every write goes through
     * this.channelStats. Dropping the qualifier would point the writes at the engine object
     * instead of the report node.
     */
    public void setChannelStats(RTCEngineChannelStats channelStats) {
        if (this.channelStats == null) {
            this.channelStats = new StatisticChannelStats();
        }

        this.channelStats.totalDuration = channelStats.getTotalDuration();
        this.channelStats.txBytes = channelStats.getTxBytes();
        this.channelStats.txAudioBytes = channelStats.getTxAudioBytes();
        this.channelStats.txVideoBytes = channelStats.getTxVideoBytes();
        this.channelStats.rxBytes = channelStats.getRxBytes();
        this.channelStats.rxAudioBytes = channelStats.getRxAudioBytes();
        this.channelStats.rxVideoBytes = channelStats.getRxVideoBytes();
        this.channelStats.rxAudioKBitRate = channelStats.getRxAudioKBitRate();
        this.channelStats.rxVideoKBitRate = channelStats.getRxVideoKBitRate();
        this.channelStats.txAudioKBitRate = channelStats.getTxAudioKBitRate();
        this.channelStats.txVideoKBitRate = channelStats.getTxVideoKBitRate();
        this.channelStats.upRtt = channelStats.getUpRtt();
        this.channelStats.downRtt = channelStats.getDownRtt();
        this.channelStats.rxAudioPacketLossRate = channelStats.getRxAudioPacketLossRate();
        this.channelStats.rxVideoPacketLossRate = channelStats.getRxVideoPacketLossRate();
        this.channelStats.rxAudioPacketLossSum = channelStats.getRxAudioPacketLossSum();
        this.channelStats.rxVideoPacketLossSum = channelStats.getRxVideoPacketLossSum();
        this.channelStats.rxAudioJitter = channelStats.getRxAudioJitter();
        this.channelStats.rxVideoJitter = channelStats.getRxVideoJitter();
        this.channelStats.txVideoPacketLossRate = channelStats.getTxVideoPacketLossRate();
        this.channelStats.txVideoPacketLossSum = channelStats.getTxVideoPacketLossSum();
        this.channelStats.txVideoJitter = channelStats.getTxVideoJitter();

    }

    /**
     * Some engine values are stored under different names. getTotalPhys goes to memoryTotal,
     * getWorkingSetSize goes to memoryTotalUsage, and getAppWorkingSetSize goes to appMemoryUsage.
     */
    public void setSystemStats(RTCEngineSystemStats systemStats) {
        if (systemInfo == null) {
            systemInfo = new StatisticSystemInfo();
        }

        systemInfo.cpuTotalUsage = systemStats.getTotalCpuUsage();
        systemInfo.cpuAppUsage = systemStats.getAppCpuUsage();
        systemInfo.memoryTotal = systemStats.getTotalPhys();
        systemInfo.memoryTotalUsage = systemStats.getWorkingSetSize();
        systemInfo.memoryLoad = systemStats.getMemoryLoad();
        systemInfo.appMaxPhys = systemStats.getAppMaxPhys();
        systemInfo.appMemoryUsage = systemStats.getAppWorkingSetSize();
        systemInfo.appMemoryLoad = systemStats.getAppMemoryLoad();
    }

    /**
     * Does a create-on-miss lookup, relying on SparseArray.get returning null for an absent key.
     * For example, the first call with type 1 creates a node and stores it under key 1, and later
     * calls with type 1 return that same object. The type is written onto the node on every call
     * so the node carries its own key.
     */
    private StatisticTx.VideoTxStats getTxVideoStats(int videoType) {
        if (statisticTx == null) {
            statisticTx = new StatisticTx();
        }
        StatisticTx.VideoTxStats pVideoTxStats = statisticTx.videoTxStatsMap.get(videoType);
        if (pVideoTxStats == null) {
            pVideoTxStats = new StatisticTx.VideoTxStats();
            statisticTx.videoTxStatsMap.put(videoType, pVideoTxStats);
        }
        pVideoTxStats.videoType = videoType;
        return pVideoTxStats;
    }

    /**
     * Builds the parent StatisticTx and then the bandwidth node, each only when missing. After
     * that it returns the same node on every call.
     */
    private StatisticTx.BweTXStats getBweTxStats() {
        if (statisticTx == null) {
            statisticTx = new StatisticTx();
        }

        if (statisticTx.bweTXStats == null) {
            statisticTx.bweTXStats = new StatisticTx.BweTXStats();
        }

        return statisticTx.bweTXStats;
    }

    /**
     * Does a two-level lookup: the user ID in the LongSparseArray, then the video type in that
     * user's SparseArray. For example, user 42 with type 0 and then user 42 with type 1 gives one
     * StatisticRx holding two video nodes.
     */
    private StatisticRx.VideoRxStats getRxVideoStats(long userID, int videoType) {
        StatisticRx pStatisticRx = statisticRxSparseArray.get(userID);
        if (pStatisticRx == null) {
            pStatisticRx = new StatisticRx();
            statisticRxSparseArray.put(userID, pStatisticRx);
        }

        StatisticRx.VideoRxStats pVideoRxStats = pStatisticRx.videoRxStatsMap.get(videoType);
        if (pVideoRxStats == null) {
            pVideoRxStats = new StatisticRx.VideoRxStats();
            pStatisticRx.videoRxStatsMap.put(videoType, pVideoRxStats);
        }
        pVideoRxStats.videoType = videoType;
        return pVideoRxStats;
    }

    /**
     * Creates the parent and the audio send node only when each is missing, so repeated calls
     * return one shared instance.
     */
    private StatisticTx.AudioTxStats getTxAudioStats() {
        if (statisticTx == null) {
            statisticTx = new StatisticTx();
        }

        if (statisticTx.audioTxStats == null) {
            statisticTx.audioTxStats = new StatisticTx.AudioTxStats();
        }
        return statisticTx.audioTxStats;
    }

    /**
     * Uses the same user-entry creation as getRxVideoStats, so a user first seen through audio
     * gets an entry whose video map starts empty.
     */
    private StatisticRx.AudioRxStats getRxAudioStats(long userID) {
        StatisticRx pStatisticRx = statisticRxSparseArray.get(userID);
        if (pStatisticRx == null) {
            pStatisticRx = new StatisticRx();
            statisticRxSparseArray.put(userID, pStatisticRx);
        }

        if (pStatisticRx.audioRxStats == null) {
            pStatisticRx.audioRxStats = new StatisticRx.AudioRxStats();
        }
        return pStatisticRx.audioRxStats;
    }
}
