package com.netease.yunxin.lite.model.pstn;

/**
 * Zero means success, and every nonzero code is a failure.
 */
public interface LinkResult {

    //设置返回的错误码意义
    int kNERtcLinkNoError = 0;//设置/查询成功
    int kNERtcLinkFatal = 1;//设置失败 严重错误
    int kNERTCLinkErrorState = 2;//设置失败 状态异常
    int kNERtcLinkErrorConnect = 3;//设置失败 网络连接异常
    int kNERtcLinkErrorParam = 4;//设置失败 参数异常
}
