/*
 * Holds one snapshot of outgoing video statistics, which native code fills through the setters and
 * Java code reads through the getters. Instances come from a small static pool rather than a
 * constructor. obtain() takes a soft-referenced instance from the pool, or builds a new one, and
 * resets every field before handing it out. recycle() puts the instance back while the pool holds
 * fewer than two. All pool access is serialised on one shared lock object.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * 视频上行的统计信息
 *
 */
@Keep
public class RTCEngineVideoSendStats {
    /**
     * Upper bound on pooled instances; recycle() drops any instance offered once this many are
     * already queued, leaving it to the garbage collector.
     */
    private static final int MAX_CACHE_SIZE = 2;

    /**
     * Holds soft references so the collector may reclaim idle pooled instances under memory
     * pressure. It is read and written only inside blocks locked on mPoolSync.
     */
    private static Queue<SoftReference<RTCEngineVideoSendStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    /**
     * Lock shared by obtain() and recycle(), so native and Java threads can take and return
     * instances concurrently without corrupting the queue.
     */
    private static final Object mPoolSync = new Object();

    @Keep
    @CalledByNative
    public static RTCEngineVideoSendStats obtain() {
        // The size check and poll must happen under one lock, or another thread could empty the
        // queue between them and poll() would return null.
        synchronized (mPoolSync)
        {
            RTCEngineVideoSendStats statistics = null;
            if (mPool.size() > 0)
            {
                // A polled reference can already be cleared by the collector, in which case get()
                // yields null and the branch below builds a fresh instance.
                statistics = mPool.poll().get();
            }

            // Covers both an empty pool and a cleared soft reference; either way the caller still
            // receives a usable object.
            if (statistics == null)
            {
                statistics =  new RTCEngineVideoSendStats();
            }
            // Runs for reused and brand-new instances alike, so string fields start as empty
            // strings instead of null and stale values from the previous user are never visible.
            statistics.reset();
            return statistics;
        }
    }

    /**
     * Private so callers must go through obtain(), which keeps every instance eligible for
     * pooling.
     */
    private RTCEngineVideoSendStats() {
    }

    @Keep
    @CalledByNative
    public void recycle()
    {
        synchronized (mPoolSync)
        {
            // With MAX_CACHE_SIZE of 2, a third recycle() while two are queued is ignored. The
            // caller must not touch the object after recycling, since a later obtain() may hand it
            // to someone else and reset it.
            if (mPool.size() < MAX_CACHE_SIZE )
            {
                mPool.add(new SoftReference<RTCEngineVideoSendStats>(this));
            }
        }
    }

    /**
     * Clears every field to its neutral value, including the simulcast list, so a reused object
     * looks like a new one.
     */
    private void reset()
    {
        userID = 0;
        // String fields are reset to empty rather than null, so getters never return null unless a
        // setter was given null.
        sourceID = "";
        bytesSent = 0;
        bytesSentPerSec = 0;
        packetsSent = 0;
        packetsLost = 0;
        packetsLostRate = 0;
        width = 0;
        height = 0;
        plisReceived = 0;
        rtt = 0;
        // Clears the owned list in place. Any reference previously returned by getSimulcastStats()
        // therefore empties too when this object is reused.
        simulcastStats.clear();
        averageEncodingTimeMs = 0;
        bandwidthLimitResolution = false;
        cpuLimitResolution = false;

        simulcastLayers = 0;
        jitterMs = 0;
        qualityTypeSubed = 0;
        maxBitrateQos = 0;
        captureFrameRate = 0;
        kFECRate = 0;
        dFECRate = 0;
        hashHint = 0;
        crossHint = 0;
        fpsCPU = 0;
        fpsQP  = 0;
        resCPU = 0;
        resQP  = 0;
        fpsDropCap = 0;
        fpsDropEncQue = 0;
        fpsDropEnc = 0;
        fpsDropRate = 0;
        videoType = 0;
        ssrc = "";
        tarKbps = 0;
        txBps = 0;
        codecName="";
    }


    private long userID;   //! 用户id

    private String sourceID;   //! 视频源id

    private long bytesSent;   //！ 发送的字节数


    private int bytesSentPerSec;

    private int packetsSent;  //! 发送的包数
    private int packetsLost;  //! 丢的包数
    private int packetsLostRate;

    private int width;// 宽
    private int height;//高

    private int plisReceived;
    private long rtt;//! 往返时延
    private int averageEncodingTimeMs;//! 编码平均时间
    private boolean bandwidthLimitResolution;  //是否被上行的网络带宽限制
    private boolean cpuLimitResolution;  // 是否被cpu限制

    private int simulcastLayers;

    /**
     * Owned list created once per instance and never replaced. setSimulcastStats() and reset()
     * only change its contents.
     */
    private List<RTCEngineVideoSendSimulcastStats> simulcastStats = new ArrayList<RTCEngineVideoSendSimulcastStats>();


    private int jitterMs;
    private int qualityTypeSubed;
    private int maxBitrateQos;
    private int captureFrameRate;
    private int kFECRate;
    private int dFECRate;
    private int hashHint;
    private int crossHint;
    private int fpsCPU;
    private int fpsQP;
    private int resCPU;
    private int resQP;
    private int fpsDropCap;
    private int fpsDropEncQue;
    private int fpsDropEnc;
    private int fpsDropRate;
    private int videoType;
    private String ssrc;
    private int tarKbps;
    private int txBps;
    private String codecName;



    //! 设置userID
    @Keep
    @CalledByNative
    public void setUserID(long userID) {
        this.userID = userID;
    }

    //! 设置sourceID
    @Keep
    @CalledByNative
    public void setSourceID(String sourceID) {
        this.sourceID = sourceID;
    }

    //! 设置上行的总的字节数
    @Keep
    @CalledByNative
    public void setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    //! 设置从开始到现在总共的发的包数
    @Keep
    @CalledByNative
    public void setPacketsSent(int packetsSent) {
        this.packetsSent = packetsSent;
    }

    //! 设置从开始到现在总共的丢的包数
    @Keep
    @CalledByNative
    public void setPacketsLost(int packetsLost) {
        this.packetsLost = packetsLost;
    }


    //! 设置图像的宽
    @Keep
    @CalledByNative
    public  void setWidth(int width) {
        this.width = width;
    }

    //! 设置图像的高
    @Keep
    @CalledByNative
    public  void setHeight(int height) {
        this.height = height;
    }


    @Keep
    @CalledByNative
    public void setPlisReceived(int plisReceived) {
        this.plisReceived = plisReceived;
    }

    //! 设置往返时延
    @Keep
    @CalledByNative
    public void setRtt(long rtt) {
        this.rtt = rtt;
    }


    //! 设置simulcast层数
    @Keep
    @CalledByNative
    public void setSimulcastLayers(int simulcastLayers) {
        this.simulcastLayers = simulcastLayers;
    }



    @Keep
    @CalledByNative
    public void setSimulcastStats(List<RTCEngineVideoSendSimulcastStats> simulcastStats) {
        // Copies the elements into the owned list rather than keeping the caller's list, so later
        // changes to the argument do not show up here. A null argument makes addAll throw
        // NullPointerException after the list has already been cleared.
        this.simulcastStats.clear();
        // Only element references are copied. The simulcast stats objects themselves are shared
        // with the caller.
        this.simulcastStats.addAll(simulcastStats);
    }


    //! 设置上行的速率
    @Keep
    @CalledByNative
    public void setBytesSentPerSec(int bytesSentPerSec) {
        this.bytesSentPerSec = bytesSentPerSec;
    }

    //! 设置丢包率
    @Keep
    @CalledByNative
    public void setPacketsLostRate(int packetsLostRate) {
        this.packetsLostRate = packetsLostRate;
    }

    //! 设置平均的编码时间
    @Keep
    @CalledByNative
    public void setAverageEncodingTimeMs(int averageEncodingTimeMs) {
        this.averageEncodingTimeMs = averageEncodingTimeMs;
    }

    //! 设置是否受带宽限制
    @Keep
    @CalledByNative
    public void setBandwidthLimitResolution(boolean bandwidthLimitResolution) {
        this.bandwidthLimitResolution = bandwidthLimitResolution;
    }

    //! 设置是否受cpu的限制
    @Keep
    @CalledByNative
    public void setCpuLimitResolution(boolean cpuLimitResolution) {
        this.cpuLimitResolution = cpuLimitResolution;
    }

    @Keep
    @CalledByNative
    public void setJitterMs(int jitterMs) {
        this.jitterMs = jitterMs;
    }

    @Keep
    @CalledByNative
    public void setQualityTypeSubed(int qualityTypeSubed) {
        this.qualityTypeSubed = qualityTypeSubed;
    }

    @Keep
    @CalledByNative
    public void setMaxBitrateQos(int maxBitrateQos) {
        this.maxBitrateQos = maxBitrateQos;
    }

    @Keep
    @CalledByNative
    public void setCaptureFrameRate(int captureFrameRate) {
        this.captureFrameRate = captureFrameRate;
    }

    @Keep
    @CalledByNative
    public void setKFECRate(int kFECRate) {
        // Writes the same field as setkFECRate(), so whichever of the two runs last wins.
        this.kFECRate = kFECRate;
    }

    @Keep
    @CalledByNative
    public void setDFECRate(int dFECRate) {
        // Shares its field with setdFECRate(), just as the K variant shares kFECRate.
        this.dFECRate = dFECRate;
    }

    @Keep
    @CalledByNative
    public void setHashHint(int hashHint) {
        this.hashHint = hashHint;
    }

    @Keep
    @CalledByNative
    public void setCrossHint(int crossHint) {
        this.crossHint = crossHint;
    }

       @Keep
    @CalledByNative
    public void setFpsCPU(int fpsCPU){
           this.fpsCPU = fpsCPU;
       }


    @Keep
    @CalledByNative
    public void setFpsQP(int fpsQP){
        this.fpsQP = fpsQP;
    }

    @Keep
    @CalledByNative
    public void setResCPU(int resCPU){
        this.resCPU = resCPU;
    }

    @Keep
    @CalledByNative
    public void setResQP(int resQP){
        this.resQP = resQP;
    }

    @Keep
    @CalledByNative
    public void setFpsDropCap(int fpsDropCap){
        this.fpsDropCap = fpsDropCap;
    }

    @Keep
    @CalledByNative
    public void setFpsDropEnc(int fpsDropEnc){
        this.fpsDropEnc = fpsDropEnc;
    }

    @Keep
    @CalledByNative
    public void setFpsDropEncQue(int fpsDropEncQue){
        this.fpsDropEncQue = fpsDropEncQue;
    }


    @Keep
    @CalledByNative
    public void setFpsDropRate(int fpsDropRate){
        this.fpsDropRate = fpsDropRate;
    }

    /**
     * Second setter name for kFECRate. Both spellings are kept callable by native code.
     */
    @Keep
    @CalledByNative
    public void setkFECRate(int kFECRate){ this.kFECRate = kFECRate; }

    /**
     * Second setter name for dFECRate, identical in effect to setDFECRate().
     */
    @Keep
    @CalledByNative
    public void setdFECRate(int dFECRate){ this.dFECRate = dFECRate; }


    @Keep
    @CalledByNative
    public void setVideoType(int videoType){ this.videoType = videoType; }

    @Keep
    @CalledByNative
    public void setSsrc(String ssrc) {
        this.ssrc = ssrc;
    }


    @Keep
    @CalledByNative
    public void setTarKbps(int tarKbps){ this.tarKbps = tarKbps; }

    @Keep
    @CalledByNative
    public void setTxBps(int txBps){ this.txBps = txBps; }

    @Keep
    @CalledByNative
    public void setCodecName(String codecName){ this.codecName = codecName; }


    /**
     * Getters return whatever the last setter or reset() stored; no value is derived or validated
     * here.
     */
    public long getUserID()
    {
        return userID;
    }

    public String getSourceID()
    {
        return sourceID;
    }

    public long getBytesSent()
    {
        return bytesSent;
    }

    public int getPacketsSent()
    {
        return packetsSent;
    }

    public int getPacketsLost()
    {
        return packetsLost;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public int getPlisReceived()
    {
        return  plisReceived;
    }

    public  long getRtt()
    {
        return  rtt;
    }

    public  int getSimulcastLayers()
    {
        return simulcastLayers;
    }

    public int getBytesSentPerSec()
    {
        return bytesSentPerSec;
    }

    public int getPacketsLostRate()
    {
        return  packetsLostRate;
    }

    public int getAverageEncodingTimeMs()
    {
        return averageEncodingTimeMs;
    }

    public boolean isBandwidthLimitResolution()
    {
        return bandwidthLimitResolution;
    }

    public boolean isCpuLimitResolution()
    {
        return cpuLimitResolution;
    }

    public  int getJitterMs(){return jitterMs;}
    public  int getQualityTypeSubed(){return qualityTypeSubed;}
    public  int getMaxBitrateQos(){return maxBitrateQos;}
    public  int getCaptureFrameRate(){return captureFrameRate;}
    /**
     * Returns the same field as getkFECRate(); both names read kFECRate.
     */
    public  int getKFECRate(){return kFECRate;}
    public  int getDFECRate(){return dFECRate;}
    public  int getHashHint(){return hashHint;}
    public  int getCrossHint(){return crossHint;}
    public  int getFpsCPU(){return fpsCPU;}
    public  int getFpsQP(){return fpsQP;}
    public  int getResCPU(){return resCPU;}
    public  int getResQP(){return resQP;}
    public  int getFpsDropCap(){return fpsDropCap;}
    public  int getFpsDropEnc(){return fpsDropEnc;}
    public  int getFpsDropEncQue(){return fpsDropEncQue;}
    public  int getFpsDropRate(){return fpsDropRate;}
    /**
     * Lower-case duplicate of getKFECRate(), backed by the same field.
     */
    public  int getkFECRate(){return kFECRate;}
    public  int getdFECRate(){return dFECRate;}
    public  int getVideoType(){return videoType;}
    public  String getSsrc(){return ssrc;}
    public  int getTarKbps(){return tarKbps;}
    public  int getTxBps(){return txBps;}
    public  String getCodecName(){return codecName;}

    /**
     * Returns the live internal list, not a copy. Edits by the caller change this object, and
     * reset() on reuse clears what the caller holds.
     */
    public List<RTCEngineVideoSendSimulcastStats> getSimulcastStats()
    {
        return simulcastStats;
    }


    @Override
    public String toString() {
        // Prints the fields from userID through captureFrameRate, plus simulcastStats and
        // codecName. The FEC, hint, fps, res, drop, videoType, ssrc, tarKbps and txBps values do
        // not appear in the output.
        return "RTCEngineVideoSendStats{" +
                "userID=" + userID +
                ", sourceID='" + sourceID + '\'' +
                ", bytesSent=" + bytesSent +
                ", bytesSentPerSec=" + bytesSentPerSec +
                ", packetsSent=" + packetsSent +
                ", packetsLost=" + packetsLost +
                ", packetsLostRate=" + packetsLostRate +
                ", width=" + width +
                ", height=" + height +
                ", plisReceived=" + plisReceived +
                ", rtt=" + rtt +
                ", averageEncodingTimeMs=" + averageEncodingTimeMs +
                ", bandwidthLimitResolution=" + bandwidthLimitResolution +
                ", cpuLimitResolution=" + cpuLimitResolution +
                ", simulcastLayers=" + simulcastLayers +
                ", simulcastStats=" + simulcastStats +
                ", jitterMs=" + jitterMs +
                ", qualityTypeSubed=" + qualityTypeSubed +
                ", maxBitrateQos=" + maxBitrateQos +
                ", captureFrameRate=" + captureFrameRate +
                ", codecName=" + codecName +
                '}';
    }

}
