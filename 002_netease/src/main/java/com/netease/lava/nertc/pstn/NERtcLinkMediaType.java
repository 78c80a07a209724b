package com.netease.lava.nertc.pstn;

/**
 * 直拨--通话媒体类型
 */
public interface  NERtcLinkMediaType {
  /**
   * 语音类型
   */
  int kNERtcLinkCallMediaTypeAudio = 0;
  /**
   * 视频类型
   */
  int kNERtcLinkCallMediaTypeVideo = 1;
}
