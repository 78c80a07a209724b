package com.netease.yunxin.lite.video;

/**
 * Video codecs looked up among the hardware codecs, by MIME type.
 */
public enum VideoHwCodecType {
    H264("video/avc"),
    H265("video/hevc");

    private final String mimeType;

    VideoHwCodecType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String mimeType() {
        return mimeType;
    }
}
