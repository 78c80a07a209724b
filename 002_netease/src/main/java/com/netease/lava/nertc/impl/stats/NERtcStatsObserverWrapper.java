/*
 * Converts each batch of media statistics reported through LiteSDKMediaStatsObserver into the
 * public NERtc stats objects and forwards it to the NERtcStatsObserver given at construction.
 * Every callback follows the same path: drop a null or empty report, copy the fields into newly
 * allocated public objects (per layer for local audio and video, per user for remote and network
 * data), then hand the finished object to ThreadUtils.runOnUiThread, which invokes the matching
 * observer method. Apart from the observer reference no state is kept, so each report is converted
 * independently.
 */
package com.netease.lava.nertc.impl.stats;

import com.netease.lava.nertc.sdk.audio.NERtcAudioStreamType;
import com.netease.lava.nertc.sdk.stats.NERtcAudioLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoLayerSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioLayerRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioLayerSend;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsAudioSend;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsCommon;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsNetworkQuality;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsObserver;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoLayerRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoLayerSend;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoRecv;
import com.netease.yunxin.lite.model.LiteSDKMediaStatsVideoSend;
import com.netease.yunxin.lite.util.ThreadUtils;

import java.util.ArrayList;

/**
 * Adapter from the lite-layer stats interface to NERtcStatsObserver; one instance wraps one
 * observer and holds nothing else.
 */
public class NERtcStatsObserverWrapper implements LiteSDKMediaStatsObserver {
    /**
     * Must be non-null: every lambda below calls it without a check.
     */
    private final NERtcStatsObserver observer;

    public NERtcStatsObserverWrapper(NERtcStatsObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onCommonStats(LiteSDKMediaStatsCommon commonStats) {
        // A null report produces no onRtcStats call at all rather than an all-zero NERtcStats.
        if (commonStats == null) {
            return;
        }
        // A fresh object per report, fully populated before the handoff at the end, so the
        // observer never receives one that is still being filled.
        NERtcStats stats = new NERtcStats();
        stats.txBytes = commonStats.txBytes;
        stats.rxBytes = commonStats.rxBytes;
        stats.cpuAppUsage = commonStats.cpuAppUsage;
        stats.cpuTotalUsage = commonStats.cpuTotalUsage;
        // The source names drop the Ratio suffix: memoryAppUsage and memoryTotalUsage land in the
        // Ratio fields, and memoryAppKbytes in memoryAppUsageInKBytes.
        stats.memoryAppUsageRatio = commonStats.memoryAppUsage;
        stats.memoryTotalUsageRatio = commonStats.memoryTotalUsage;
        stats.memoryAppUsageInKBytes = commonStats.memoryAppKbytes;
        stats.totalDuration = commonStats.totalDuration;
        stats.txAudioBytes = commonStats.txAudioBytes;
        stats.txVideoBytes = commonStats.txVideoBytes;
        stats.rxAudioBytes = commonStats.rxAudioBytes;
        stats.rxVideoBytes = commonStats.rxVideoBytes;
        // The bit-rate fields differ between the two models only in capitalisation (Kbitrate on
        // the source, KBitRate on the target).
        stats.rxAudioKBitRate = commonStats.rxAudioKbitrate;
        stats.rxVideoKBitRate = commonStats.rxVideoKbitrate;
        stats.txAudioKBitRate = commonStats.txAudioKbitrate;
        stats.txVideoKBitRate = commonStats.txVideoKbitrate;
        // Round-trip times and the tx/rx loss and jitter values below are copied as they are, with
        // no unit conversion.
        stats.upRtt = commonStats.upRtt;
        stats.downRtt = commonStats.downRtt;
        stats.txAudioPacketLossRate = commonStats.txAudioPacketLossRate;
        stats.txVideoPacketLossRate = commonStats.txVideoPacketLossRate;
        stats.txAudioPacketLossSum = commonStats.txAudioPacketLossSum;
        stats.txVideoPacketLossSum = commonStats.txVideoPacketLossSum;
        stats.txAudioJitter = commonStats.txAudioJitter;
        stats.txVideoJitter = commonStats.txVideoJitter;
        stats.rxAudioPacketLossRate = commonStats.rxAudioPacketLossRate;
        stats.rxVideoPacketLossRate = commonStats.rxVideoPacketLossRate;
        stats.rxAudioPacketLossSum = commonStats.rxAudioPacketLossSum;
        stats.rxVideoPacketLossSum = commonStats.rxVideoPacketLossSum;
        stats.rxAudioJitter = commonStats.rxAudioJitter;
        stats.rxVideoJitter = commonStats.rxVideoJitter;
        // The lambda captures only the effectively final stats local, which is not touched again
        // after this point.
        ThreadUtils.runOnUiThread(() -> observer.onRtcStats(stats));
    }

    @Override
    public void onAudioSendStats(LiteSDKMediaStatsAudioSend audioSendStats) {
        if (audioSendStats == null) {
            return;
        }
        // Both the report and its layer list must be present; an empty but non-null list still
        // passes and yields an onLocalAudioStats call with no layers.
        if (audioSendStats.audioLayerSendList == null) {
            return;
        }

        NERtcAudioSendStats sendStats = new NERtcAudioSendStats();
        sendStats.audioLayers = new ArrayList<>();
        for (LiteSDKMediaStatsAudioLayerSend audioLayerSend : audioSendStats.audioLayerSendList) {
            NERtcAudioLayerSendStats netAudioLayerStats = new NERtcAudioLayerSendStats();
            // layerType 0 maps to the main audio stream and every other value to the sub stream;
            // for example 1 or 2 both become kNERtcAudioStreamTypeSub.
            netAudioLayerStats.streamType = (audioLayerSend.layerType == 0) ? NERtcAudioStreamType.kNERtcAudioStreamTypeMain
                    : NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
            netAudioLayerStats.numChannels = audioLayerSend.numChannels;
            netAudioLayerStats.capVolume = audioLayerSend.capVolume;
            netAudioLayerStats.volume = audioLayerSend.volume;
            // sentBitrate is exposed as kbps and audioLossRate as lossRate; the other send fields
            // keep their names.
            netAudioLayerStats.kbps = audioLayerSend.sentBitrate;
            netAudioLayerStats.sentSampleRate = audioLayerSend.sentSampleRate;
            netAudioLayerStats.lossRate = audioLayerSend.audioLossRate;
            netAudioLayerStats.rtt = audioLayerSend.rtt;
            sendStats.audioLayers.add(netAudioLayerStats);
        }
        ThreadUtils.runOnUiThread(() -> observer.onLocalAudioStats(sendStats));
    }

    @Override
    public void onAudioRecvStats(LiteSDKMediaStatsAudioRecv[] audioRecvStats) {
        // Unlike the audio send path, an empty array is dropped here, so this method calls
        // onRemoteAudioStats only with at least one entry.
        if (audioRecvStats == null || audioRecvStats.length == 0) {
            return;
        }

        // The output array is index-aligned with the input: entry i describes audioRecvStats[i],
        // one per remote user.
        NERtcAudioRecvStats[] recvStatsList = new NERtcAudioRecvStats[audioRecvStats.length];
        for (int i = 0; i < audioRecvStats.length; i++) {
            NERtcAudioRecvStats recvStats = new NERtcAudioRecvStats();
            recvStats.uid = audioRecvStats[i].userId;
            recvStats.layers = new ArrayList<>();
            // The list is iterated without a null check, so every element of audioRecvStats must
            // carry a non-null audioLayerRecvList.
            for (LiteSDKMediaStatsAudioLayerRecv audioLayerRecv : audioRecvStats[i].audioLayerRecvList) {
                NERtcAudioLayerRecvStats netAudioLayerStats = new NERtcAudioLayerRecvStats();
                // Same layerType rule as the send path: 0 is main, anything else sub.
                netAudioLayerStats.streamType = (audioLayerRecv.layerType == 0) ? NERtcAudioStreamType.kNERtcAudioStreamTypeMain
                        : NERtcAudioStreamType.kNERtcAudioStreamTypeSub;
                // receivedBitrate becomes kbps and audioLossRate lossRate; the frozen-time, delay
                // and timestamp-difference fields are copied unchanged.
                netAudioLayerStats.kbps = audioLayerRecv.receivedBitrate;
                netAudioLayerStats.lossRate = audioLayerRecv.audioLossRate;
                netAudioLayerStats.volume = audioLayerRecv.volume;
                netAudioLayerStats.totalFrozenTime = audioLayerRecv.totalFrozenTime;
                netAudioLayerStats.frozenRate = audioLayerRecv.frozenRate;
                netAudioLayerStats.peerToPeerDelay = audioLayerRecv.peerToPeerDelay;
                netAudioLayerStats.avTimestampDiff = audioLayerRecv.avTimestampDiff;
                recvStats.layers.add(netAudioLayerStats);
            }
            recvStatsList[i] = recvStats;
        }
        ThreadUtils.runOnUiThread(() -> observer.onRemoteAudioStats(recvStatsList));
    }

    @Override
    public void onVideoSendStats(LiteSDKMediaStatsVideoSend videoSendStats) {
        // Skips a null report, a null layer array and an empty layer array, so onLocalVideoStats
        // is only called with at least one layer.
        if (videoSendStats == null || videoSendStats.videoLayersSendStats == null
                || videoSendStats.videoLayersSendStats.length == 0) {
            return;
        }
        NERtcVideoSendStats sendStats = new NERtcVideoSendStats();
        sendStats.videoLayers = new ArrayList<>();
        for (LiteSDKMediaStatsVideoLayerSend videoLayerSend : videoSendStats.videoLayersSendStats) {
            NERtcVideoLayerSendStats netVideoLayerStats = new NERtcVideoLayerSendStats();
            // Video layerType is passed through as the raw integer, unlike the audio paths, which
            // convert it to an enum.
            netVideoLayerStats.layerType = videoLayerSend.layerType;
            // Capture size and sent size are separate pairs: captureWidth and captureHeight go to
            // capWidth and capHeight, while width and height are copied as they are.
            netVideoLayerStats.capWidth = videoLayerSend.captureWidth;
            netVideoLayerStats.capHeight = videoLayerSend.captureHeight;
            netVideoLayerStats.width = videoLayerSend.width;
            netVideoLayerStats.height = videoLayerSend.height;
            netVideoLayerStats.sendBitrate = videoLayerSend.sentBitrate;
            // encoderFrameRate is exposed as encoderOutputFrameRate, and codecName as encoderName
            // further down.
            netVideoLayerStats.encoderOutputFrameRate = videoLayerSend.encoderFrameRate;
            netVideoLayerStats.captureFrameRate = videoLayerSend.captureFrameRate;
            netVideoLayerStats.targetBitrate = videoLayerSend.targetBitrate;
            netVideoLayerStats.encoderBitrate = videoLayerSend.encoderBitrate;
            netVideoLayerStats.sentFrameRate = videoLayerSend.sentFrameRate;
            netVideoLayerStats.renderFrameRate = videoLayerSend.renderFrameRate;
            netVideoLayerStats.encoderName = videoLayerSend.codecName;
            netVideoLayerStats.dropBwStrategyEnabled = videoLayerSend.dropBwStrategyEnabled;
            sendStats.videoLayers.add(netVideoLayerStats);
        }
        ThreadUtils.runOnUiThread(() -> observer.onLocalVideoStats(sendStats));
    }

    @Override
    public void onVideoRecvStats(LiteSDKMediaStatsVideoRecv[] videoRecvStats) {
        if (videoRecvStats == null || videoRecvStats.length == 0) {
            return;
        }
        // One entry per remote user, index-aligned with videoRecvStats.
        NERtcVideoRecvStats[] recvStatsList = new NERtcVideoRecvStats[videoRecvStats.length];
        for (int i = 0; i < videoRecvStats.length; i++) {
            NERtcVideoRecvStats recvStats = new NERtcVideoRecvStats();
            recvStats.uid = videoRecvStats[i].userId;
            recvStats.layers = new ArrayList<>();
            // Iterated without a null check, so each user entry must provide a
            // videoLayersRecvStats array; an empty array gives that user an empty layers list.
            LiteSDKMediaStatsVideoLayerRecv[] recvLayers = videoRecvStats[i].videoLayersRecvStats;
            for (LiteSDKMediaStatsVideoLayerRecv recvLayer : recvLayers) {
                NERtcVideoLayerRecvStats netVideoLayerStats = new NERtcVideoLayerRecvStats();
                netVideoLayerStats.layerType = recvLayer.layerType;
                netVideoLayerStats.width = recvLayer.width;
                netVideoLayerStats.height = recvLayer.height;
                netVideoLayerStats.receivedBitrate = recvLayer.receivedBitrate;
                // receivedFrameRate becomes fps; likewise decoderFrameRate, renderFrameRate and
                // codecName are renamed to decoderOutputFrameRate, rendererOutputFrameRate and
                // decoderName.
                netVideoLayerStats.fps = recvLayer.receivedFrameRate;
                netVideoLayerStats.packetLossRate = recvLayer.packetLossRate;
                netVideoLayerStats.decoderOutputFrameRate = recvLayer.decoderFrameRate;
                netVideoLayerStats.rendererOutputFrameRate = recvLayer.renderFrameRate;
                netVideoLayerStats.totalFrozenTime = recvLayer.totalFrozenTime;
                netVideoLayerStats.frozenRate = recvLayer.frozenRate;
                netVideoLayerStats.decoderName = recvLayer.codecName;
                netVideoLayerStats.peerToPeerDelay = recvLayer.peerToPeerDelay;
                recvStats.layers.add(netVideoLayerStats);
            }
            recvStatsList[i] = recvStats;
        }
        ThreadUtils.runOnUiThread(() -> observer.onRemoteVideoStats(recvStatsList));
    }

    @Override
    public void onNetworkQuality(LiteSDKMediaStatsNetworkQuality[] networkQualityStats) {
        // Same rule as the remote stats: null or empty input produces no onNetworkQuality call.
        if (networkQualityStats == null || networkQualityStats.length == 0) {
            return;
        }

        NERtcNetworkQualityInfo[] qualityInfoList = new NERtcNetworkQualityInfo[networkQualityStats.length];
        for (int i = 0; i < networkQualityStats.length; i++) {
            NERtcNetworkQualityInfo qualityInfo = new NERtcNetworkQualityInfo();
            qualityInfo.userId = networkQualityStats[i].userId;
            // tx quality is stored as the user's upStatus and rx quality as downStatus; values are
            // copied without range checks or mapping.
            qualityInfo.upStatus = networkQualityStats[i].txNetworkQuality;
            qualityInfo.downStatus = networkQualityStats[i].rxNetworkQuality;
            qualityInfoList[i] = qualityInfo;
        }
        ThreadUtils.runOnUiThread(() -> observer.onNetworkQuality(qualityInfoList));
    }
}
