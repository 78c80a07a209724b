/*
 * Carries one snapshot of receive-side video statistics for a single subscribed stream: byte and
 * packet counts, loss, resolution, frame rates, stall durations and counts, delays, jitter,
 * per-kind bitrates, repair rates, RTT, stream type, SSRC and codec name. Instances come only from
 * obtain(), which reuses a pooled object if its soft reference is still alive and otherwise
 * allocates, then resets every field. The @CalledByNative setters fill the snapshot, the untagged
 * getters read it, and recycle() returns it to a small shared pool guarded by one lock. After
 * recycle() the next obtain() may hand the same object out and reset it, so a holder should stop
 * reading it once recycled.
 */
package com.netease.lava.api.model.stats;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.Queue;

/**
 * 音视频统计接口--视频接收
 */
@Keep
public class RTCEngineVideoRecvStats {
    /**
     * Bound enforced by recycle(), not by the deque: once two references are queued, further
     * recycled objects are not kept, so at most two spare instances wait between obtain calls.
     */
    private static final int MAX_CACHE_SIZE = 2;

    /**
     * The constructor argument is only the deque's initial capacity; the size check in recycle()
     * is what keeps the pool small. Soft references let the garbage collector reclaim idle pooled
     * objects under memory pressure.
     */
    private static Queue<SoftReference<RTCEngineVideoRecvStats>> mPool = new ArrayDeque<>(MAX_CACHE_SIZE);
    /**
     * Single lock for every pool access in obtain() and recycle(); ArrayDeque is not thread-safe,
     * so both the size checks and the poll/add must stay inside this block.
     */
    private static final Object mPoolSync = new Object();

    @Keep
    @CalledByNative
    public static RTCEngineVideoRecvStats obtain() {
        synchronized (mPoolSync) {
            RTCEngineVideoRecvStats instance = null;
            if (mPool.size() > 0) {
                // Takes the oldest queued reference first. A reference the garbage collector has
                // cleared gives null from get(). Example: the pool holds one cleared reference,
                // poll removes it, get returns null, a new instance is built below, and the pool
                // ends empty.
                SoftReference<RTCEngineVideoRecvStats> ref = mPool.poll();
                instance = ref.get();
            }

            if (instance == null) {
                instance = new RTCEngineVideoRecvStats();
            }
            // Runs for reused and new instances alike. A reused one must not leak values from its
            // last snapshot, and a new one needs it too, because its String fields would otherwise
            // start as null rather than empty.
            instance.reset();
            return instance;
        }
    }

    /**
     * Private so that every instance passes through obtain() and its reset.
     */
    private RTCEngineVideoRecvStats() {
    }

    @Keep
    @CalledByNative
    public void recycle() {
        // Call once per obtained object. There is no duplicate check, so a second call queues a
        // second reference to the same instance, and two later obtain calls could then return one
        // shared object.
        synchronized (mPoolSync) {
            // With two references already queued, this object is simply dropped for the garbage
            // collector. Cleared references still count toward size, so a pool full of dead
            // references also refuses new entries until obtain() drains them.
            if (mPool.size() < MAX_CACHE_SIZE) {
                mPool.add(new SoftReference<>(this));
            }
        }
    }

    /**
     * Restores the state obtain() promises: every number zero, and sourceID, ssrc and codecName
     * empty strings rather than null. A field added to the class must also be cleared here, or a
     * reused instance would carry its old value into the next snapshot.
     */
    private void reset() {
        userID = 0;
        sourceID = "";
        bytesReceived = 0;
        packetsReceived = 0;
        bytesRecvPerSec = 0;
        packetsLost = 0;
        packetsLostRate = 0;

        width = 0;
        height = 0;
        framerate = 0;
        plisSent = 0;
        stuckDurationMs = 0;
        stuckLowDurationMs = 0;
        stuckHighDurationMs = 0;
        stuckLowCount = 0;
        stuckHighCount = 0;

        currentDelayMs = 0;
        averageDecodingTimeMs = 0;
        jitterMs = 0;
        transmitBitrate = 0;
        mediaBitrate = 0;
        retransmitBitrate = 0;
        fecBitrate = 0;
        remainLostRate = 0;
        fecRapairRate = 0;
        retransRepairRate = 0;
        recvFrameRate = 0;
        totalFrozenTime = 0;
        frozenRate = 0;
        rtt = 0;
        targetDelay = 0;
        targetJitterDelay = 0;
        minRtxDelay = 0;
        syncDelay = 0;
        upFecRepairBitrate = 0;
        upRtxBitrate = 0;
        downPadBitrate = 0;
        postProcessRate = 0;

        videoType = 0;
        ssrc = "";
        codecName = "";
    }

    @Override
    public String toString() {
        // Wraps the three String fields in single quotes and prints numbers as-is; a null string
        // set through a setter appears as the text null.
        return "RTCEngineVideoRecvStats{" +
                "userID=" + userID +
                ", sourceID='" + sourceID + '\'' +
                ", bytesReceived=" + bytesReceived +
                ", bytesRecvPerSec=" + bytesRecvPerSec +
                ", packetsReceived=" + packetsReceived +
                ", packetsLost=" + packetsLost +
                ", packetsLostRate=" + packetsLostRate +
                ", width=" + width +
                ", height=" + height +
                ", framerate=" + framerate +
                ", plisSent=" + plisSent +
                ", stuckDurationMs=" + stuckDurationMs +
                ", stuckLowDurationMs=" + stuckLowDurationMs +
                ", stuckHighDurationMs=" + stuckHighDurationMs +
                ", stuckLowCount=" + stuckLowCount +
                ", stuckHighCount=" + stuckHighCount +
                ", currentDelayMs=" + currentDelayMs +
                ", averageDecodingTimeMs=" + averageDecodingTimeMs +
                ", jitterMs=" + jitterMs +
                ", transmitBitrate=" + transmitBitrate +
                ", mediaBitrate=" + mediaBitrate +
                ", retransmitBitrate=" + retransmitBitrate +
                ", fecBitrate=" + fecBitrate +
                ", remainLostRate=" + remainLostRate +
                ", fecRapairRate=" + fecRapairRate +
                ", retransRepairRate=" + retransRepairRate +
                ", recvFrameRate=" + recvFrameRate +
                ", totalFrozenTime=" + totalFrozenTime +
                ", frozenRate=" + frozenRate +
                ", rtt=" + rtt +
                ", targetDelay=" + targetDelay +
                ", targetJitterDelay=" + targetJitterDelay +
                ", minRtxDelay=" + minRtxDelay +
                ", syncDelay=" + syncDelay +
                ", upFecRepairBitrate=" + upFecRepairBitrate +
                ", upRtxBitrate=" + upRtxBitrate +
                ", downPadBitrate=" + downPadBitrate +
                ", postProcessRate=" + postProcessRate +
                ", videoType=" + videoType +
                ", ssrc='" + ssrc + '\'' +
                ", codecName='" + codecName + '\'' +
                '}';
    }

    /**
     * 用户id
     */
    private long userID;
    /**
     * 订阅流的唯一标识
     */
    private String sourceID;
    /**
     * 接收的数据, 以字节为单位
     */
    private long bytesReceived;
    /**
     * 接收到的视频包
     */
    private int packetsReceived;
    /**
     * 丢失的视频包
     */
    private int packetsLost;
    /**
     * 码率--数据量/秒, byte
     */
    private int bytesRecvPerSec;
    /**
     * 丢失率/包
     */
    private int packetsLostRate;
    /**
     * 视频宽度
     */
    private int width;
    /**
     * 视频高度
     */
    private int height;
    /**
     * 视频帧率/秒
     */
    private int framerate;
    /**
     * pli包发送个数重传请求, 关键帧
     */
    private int plisSent;
    /**
     * 视频卡顿时长, ms
     */
    private int stuckDurationMs;
    /**
     * 视频卡顿时长, ms
     */
    private int stuckLowDurationMs;
    /**
     * 视频卡顿时长, ms
     */
    private int stuckHighDurationMs;
    /**
     * 视频卡顿个数
     */
    private int stuckLowCount;
    /**
     * 视频卡顿个数
     */
    private int stuckHighCount;
    /**
     * 视频帧到达时延, ms
     */
    private int currentDelayMs;
    /**
     * 视频帧解码耗时, ms
     */
    private int averageDecodingTimeMs;
    /**
     * 区间内的抖动
     */
    private int jitterMs;

    /**
     * These three bitrates have no unit noted here; they hold exactly what their setters receive
     * and are cleared to zero by reset.
     */
    private int transmitBitrate;
    private int mediaBitrate;
    private int retransmitBitrate;
    /**
     * fec+pad码率/byte
     */
    private int fecBitrate;

    /**
     * Loss and repair rates are plain ints passed through unchanged; no scaling or range is
     * applied in this class.
     */
    private int remainLostRate;
    private int fecRapairRate;
    private int retransRepairRate;
    /**
     * 接收帧率, frame/s
     */
    private int recvFrameRate;
    /**
     * 总卡顿时长, ms
     */
    private long totalFrozenTime;
    /**
     * 卡顿率/100ms
     */
    private int frozenRate;
    /**
     * 接收端收到包、发送端发送出去的包之间的延时, ms
     */
    private long rtt;
    /**
     * 请求的延迟, ms
     */
    private int targetDelay;
    /**
     * 目标抖动延迟, ms
     */
    private int targetJitterDelay;
    /**
     * min retransmission delay ms
     */
    private int minRtxDelay;
    /**
     * sync delay(Audio Video sync delay), ms
     */
    private int syncDelay;

    /**
     * Like the bitrates above, stored without conversion and zeroed by reset.
     */
    private int upFecRepairBitrate;
    private int upRtxBitrate;
    private int downPadBitrate;
    private int postProcessRate;

    /**
     * videoType is an int code whose values are not defined in this class; ssrc is kept as a
     * String and reset to empty.
     */
    private int videoType;
    private String ssrc;
    /**
     * 编解码方式
     */
    private String codecName;

    /**
     * Each tagged setter stores its argument with no validation, so negative or out-of-range input
     * is kept exactly as given.
     */
    @Keep
    @CalledByNative
    public void setUserID(long userID) {
        this.userID = userID;
    }

    /**
     * A null argument is stored as null, replacing the empty string that reset put here.
     */
    @Keep
    @CalledByNative
    public void setSourceID(String sourceId) {
        this.sourceID = sourceId;
    }

    /**
     * Taken as long, so cumulative byte totals above Integer.MAX_VALUE are kept, unlike the int
     * packet counters.
     */
    @Keep
    @CalledByNative
    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    @Keep
    @CalledByNative
    public void setPacketsReceived(int packetsReceived) {
        this.packetsReceived = packetsReceived;
    }

    @Keep
    @CalledByNative
    public void setPacketsLost(int packetsLost) {
        this.packetsLost = packetsLost;
    }

    @Keep
    @CalledByNative
    public void setWidth(int width) {
        this.width = width;
    }

    @Keep
    @CalledByNative
    public void setHeight(int height) {
        this.height = height;
    }

    @Keep
    @CalledByNative
    public void setFramerate(int framerate) {
        this.framerate = framerate;
    }

    @Keep
    @CalledByNative
    public void setPlisSent(int plisSent) {
        this.plisSent = plisSent;
    }

    /**
     * stuckDurationMs, stuckLowDurationMs and stuckHighDurationMs are three separate fields, each
     * set by its own setter; none is computed from the others.
     */
    @Keep
    @CalledByNative
    public void setStuckDurationMs(int stuckDurationMs) {
        this.stuckDurationMs = stuckDurationMs;
    }

    @Keep
    @CalledByNative
    public void setBytesRecvPerSec(int bytesRecvPerSec) {
        this.bytesRecvPerSec = bytesRecvPerSec;
    }

    @Keep
    @CalledByNative
    public void setPacketsLostRate(int packetsLostRate) {
        this.packetsLostRate = packetsLostRate;
    }

    @Keep
    @CalledByNative
    public void setCurrentDelayMs(int currentDelayMs) {
        this.currentDelayMs = currentDelayMs;
    }

    @Keep
    @CalledByNative
    public void setAverageDecodingTimeMs(int averageDecodingTimeMs) {
        this.averageDecodingTimeMs = averageDecodingTimeMs;
    }

    @Keep
    @CalledByNative
    public void setJitterMs(int jitterMs) {
        this.jitterMs = jitterMs;
    }

    @Keep
    @CalledByNative
    public void setStuckLowDurationMs(int stuckLowDurationMs) {
        this.stuckLowDurationMs = stuckLowDurationMs;
    }

    @Keep
    @CalledByNative
    public void setStuckHighDurationMs(int stuckHighDurationMs) {
        this.stuckHighDurationMs = stuckHighDurationMs;
    }

    @Keep
    @CalledByNative
    public void setStuckLowCount(int stuckLowCount) {
        this.stuckLowCount = stuckLowCount;
    }

    @Keep
    @CalledByNative
    public void setStuckHighCount(int stuckHighCount) {
        this.stuckHighCount = stuckHighCount;
    }

    @Keep
    @CalledByNative
    public void setTransmitBitrate(int transmitBitrate) {
        this.transmitBitrate = transmitBitrate;
    }

    @Keep
    @CalledByNative
    public void setMediaBitrate(int mediaBitrate) {
        this.mediaBitrate = mediaBitrate;
    }

    @Keep
    @CalledByNative
    public void setRetransmitBitrate(int retransmitBitrate) {
        this.retransmitBitrate = retransmitBitrate;
    }

    @Keep
    @CalledByNative
    public void setFecBitrate(int fecBitrate) {
        this.fecBitrate = fecBitrate;
    }

    @Keep
    @CalledByNative
    public void setRemainLostRate(int remainLostRate) {
        this.remainLostRate = remainLostRate;
    }

    @Keep
    @CalledByNative
    public void setFecRapairRate(int fecRapairRate) {
        this.fecRapairRate = fecRapairRate;
    }

    @Keep
    @CalledByNative
    public void setRetransRepairRate(int retransRepairRate) {
        this.retransRepairRate = retransRepairRate;
    }

    @Keep
    @CalledByNative
    public void setRecvFrameRate(int recvFrameRate) {
        this.recvFrameRate = recvFrameRate;
    }

    /**
     * Long, like rtt and bytesReceived; the remaining numeric fields are int.
     */
    @Keep
    @CalledByNative
    public void setTotalFrozenTime(long totalFrozenTime) {
        this.totalFrozenTime = totalFrozenTime;
    }

    @Keep
    @CalledByNative
    public void setFrozenRate(int frozenRate) {
        this.frozenRate = frozenRate;
    }

    @Keep
    @CalledByNative
    public void setRtt(long rtt) {
        this.rtt = rtt;
    }

    @Keep
    @CalledByNative
    public void setTargetDelay(int targetDelay) {
        this.targetDelay = targetDelay;
    }

    @Keep
    @CalledByNative
    public void setTargetJitterDelay(int targetJitterDelay) {
        this.targetJitterDelay = targetJitterDelay;
    }

    @Keep
    @CalledByNative
    public void setMinRtxDelay(int minRtxDelay) {
        this.minRtxDelay = minRtxDelay;
    }

    @Keep
    @CalledByNative
    public void setSyncDelay(int syncDelay) {
        this.syncDelay = syncDelay;
    }

    @Keep
    @CalledByNative
    public void setUpFecRepairBitrate(int upFecRepairBitrate) {
        this.upFecRepairBitrate = upFecRepairBitrate;
    }

    @Keep
    @CalledByNative
    public void setUpRtxBitrate(int upRtxBitrate) {
        this.upRtxBitrate = upRtxBitrate;
    }

    @Keep
    @CalledByNative
    public void setDownPadBitrate(int downPadBitrate) {
        this.downPadBitrate = downPadBitrate;
    }

    @Keep
    @CalledByNative
    public void setPostProcessRate(int postProcessRate) {
        this.postProcessRate = postProcessRate;
    }

    @Keep
    @CalledByNative
    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    /**
     * As with sourceID, a null here replaces the empty default and later shows up as null in
     * getSsrc and toString.
     */
    @Keep
    @CalledByNative
    public void setSsrc(String ssrc) {
        this.ssrc = ssrc;
    }

    /**
     * Null is stored as given; getCodecName then returns null instead of the empty string from
     * reset.
     */
    @Keep
    @CalledByNative
    public void setCodecName(String codecName) {
        this.codecName = codecName;
    }

    /**
     * Getters return the last value written since obtain(); a field no setter touched reads as
     * zero or as an empty string.
     */
    public long getUserID() {
        return userID;
    }

    public String getSourceID() {
        return sourceID;
    }

    public long getBytesReceived() {
        return bytesReceived;
    }

    public int getPacketsReceived() {
        return packetsReceived;
    }

    public int getPacketsLost() {
        return packetsLost;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFramerate() {
        return framerate;
    }

    public int getPlisSent() {
        return plisSent;
    }

    public int getStuckDurationMs() {
        return stuckDurationMs;
    }

    public int getBytesRecvPerSec() {
        return bytesRecvPerSec;
    }

    public int getPacketsLostRate() {
        return packetsLostRate;
    }

    public int getCurrentDelayMs() {
        return currentDelayMs;
    }

    public int getAverageDecodingTimeMs() {
        return averageDecodingTimeMs;
    }

    public int getJitterMs() {
        return jitterMs;
    }

    public int getStuckLowDurationMs() {
        return stuckLowDurationMs;
    }

    public int getStuckHighDurationMs() {
        return stuckHighDurationMs;
    }

    public int getStuckLowCount() {
        return stuckLowCount;
    }

    public int getStuckHighCount() {
        return stuckHighCount;
    }

    public int getTransmitBitrate() {
        return transmitBitrate;
    }

    public int getMediaBitrate() {
        return mediaBitrate;
    }

    public int getRetransmitBitrate() {
        return retransmitBitrate;
    }

    public int getFecBitrate() {
        return fecBitrate;
    }

    public int getRemainLostRate() {
        return remainLostRate;
    }

    public int getFecRapairRate() {
        return fecRapairRate;
    }

    public int getRetransRepairRate() {
        return retransRepairRate;
    }

    public int getRecvFrameRate() {
        return recvFrameRate;
    }

    /**
     * Returns long, matching its setter; a caller narrowing to int would lose totals above
     * Integer.MAX_VALUE.
     */
    public long getTotalFrozenTime() {
        return totalFrozenTime;
    }

    public int getFrozenRate() {
        return frozenRate;
    }

    public long getRtt() {
        return rtt;
    }

    public int getTargetDelay() {
        return targetDelay;
    }

    public int getTargetJitterDelay() {
        return targetJitterDelay;
    }

    public int getMinRtxDelay() {
        return minRtxDelay;
    }

    public int getSyncDelay() {
        return syncDelay;
    }

    public int getUpFecRepairBitrate() {
        return upFecRepairBitrate;
    }

    public int getUpRtxBitrate() {
        return upRtxBitrate;
    }

    public int getDownPadBitrate() {
        return downPadBitrate;
    }

    public int getPostProcessRate() {
        return postProcessRate;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getSsrc() {
        return ssrc;
    }

    /**
     * Returns an empty string when no codec name was set after obtain(), or null if null was
     * passed to setCodecName.
     */
    public String getCodecName() {
        return codecName;
    }
}
