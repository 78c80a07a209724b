/*
 * Carries one encoded audio or video frame, with its metadata, ahead of decoding. It is the type
 * that LiteSDKPreDecodeObserver.onFrame receives. The constructor is private and marked for native
 * callers, so the native side creates the object and fills it through the setters. The audio-only
 * fields (perTimeMs, toc) and the video-only fields (width, height, isKeyFrame) are set as groups
 * by setAudioInfo and setVideoInfo. A group that is never set keeps the Java defaults of 0 or
 * false.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;

import java.nio.ByteBuffer;

public class LiteSDKPreDecodeFrameInfo {

    /**
     * 媒体类型 LiteSDKPreDecodeMediaType
     **/
    public int mediaType = LiteSDKPreDecodeMediaType.kLiteSDKMediaStreamUnknown;

    /**
     * uid
     **/
    public long uid;
    /**
     * 时间戳
     **/
    public long timestampMs;

    /**
     * 数据
     **/
    public ByteBuffer data;

    /**
     * 数据长度
     **/
    public int length;

    /**
     * 编码方式
     **/
    public String codec;

    /**
     * 是否为主流
     **/
    public boolean isMainStream = true;

    /**
     * 每个数据包音频时长
     */
    public long perTimeMs;

    /**
     * 音频帧 toc
     */
    public int toc;

    /**
     * 视频帧宽
     **/
    public int width;

    /**
     * 视频帧高
     **/
    public int height;

    /**
     * 是否为关键帧
     **/
    public boolean isKeyFrame;

    /**
     * Java code outside this class cannot create frames. Until the setters run, mediaType is 100
     * (LiteSDKPreDecodeMediaType.kLiteSDKMediaStreamUnknown), not the -1 unknown used by
     * LiteSDKMediaStreamType, and isMainStream is true.
     */
    @CalledByNative
    private LiteSDKPreDecodeFrameInfo() {}

    @CalledByNative
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    @CalledByNative
    public void setUid(long uid) {
        this.uid = uid;
    }

    @CalledByNative
    public void setTimestampMs(long timestampMs) {
        this.timestampMs = timestampMs;
    }

    /**
     * Stores the buffer reference as given, and length is a separate field set by setLength.
     * Nothing here ties length to the buffer's position or limit.
     */
    @CalledByNative
    public void setData(ByteBuffer data) {
        this.data = data;
    }

    @CalledByNative
    public void setLength(int length) {
        this.length = length;
    }

    @CalledByNative
    public void setCodec(String codec) {
        this.codec = codec;
    }

    @CalledByNative
    public void setMainStream(boolean mainStream) {
        isMainStream = mainStream;
    }

    /**
     * Sets both audio-only fields in one call and leaves the video fields as they were.
     */
    @CalledByNative
    public void setAudioInfo(long perTimeMs, int toc) {
        this.perTimeMs = perTimeMs;
        this.toc = toc;
    }

    /**
     * Sets the three video-only fields in one call and leaves the audio fields as they were.
     */
    @CalledByNative
    public void setVideoInfo(int width, int height, boolean isKeyFrame) {
        this.width = width;
        this.height = height;
        this.isKeyFrame = isKeyFrame;
    }
}
