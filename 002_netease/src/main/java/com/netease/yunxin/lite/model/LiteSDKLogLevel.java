package com.netease.yunxin.lite.model;

/**
 * 日志等级
 *
 */

public interface LiteSDKLogLevel {
    /**
     * Severity decreases as the value grows; Debug (6) sits after Verbose (5).
     */
    int kLiteSDKLogFatal = 0; // fatal error log
    int kLiteSDKLogError = 1; // error log
    int kLiteSDKLogWarning = 2; // warning log
    int kLiteSDKLogInfo = 3; // info log
    int kLiteSDKLogDetail = 4; // detail log
    int kLiteSDKLogVerbose = 5; // debug verbose log
    int kLiteSDKLogDebug = 6; // debug log
}
