package com.netease.lava.nertc.pstn;

/**
 * 直拨--结果错误码
 */
public interface NERtcLinkResult {
    /**
     * 0，成功
     */
    int kNERtcLinkNoError = 0;

    /**
     * 1，不明确错误原因
     */
    int kNERtcLinkFatal = 1;

    /**
     * 2，状态错误
     */
    int kNERTCLinkErrorState = 2;

    /**
     * 3，连接失败
     */
    int kNERtcLinkErrorConnect = 3;

    /**
     * 4，参数错误
     */
    int kNERtcLinkErrorParam = 4;

    /**
     * 5，不支持
     */
    int kNERtcLinkNotSupport = 5;
}
