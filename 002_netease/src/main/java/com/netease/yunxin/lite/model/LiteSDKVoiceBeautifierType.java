/*
 * Voice beautifier effect codes: 0 turns the effect off, and 2 to 12 select an effect such as
 * muffled, mellow, KTV, church or live. No constant has the value 1, so the codes do not form a
 * contiguous range from 0.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKVoiceBeautifierType {
  /** 关闭美声效果 */
  int kLiteSDKVoiceBeautifierOff = 0;

  /** 闷（闷罐子声音） */
  int kLiteSDKVoiceBeautifierMuffled = 2;
  /** 温暖 */
  int kLiteSDKVoiceBeautifierMellow = 3;
  /** 饱满高频 */
  int kLiteSDKVoiceBeautifierClear = 4;
  /** 磁性 */
  int kLiteSDKVoiceBeautifierMagnetic = 5;
  /** 录音棚 */
  int kLiteSDKVoiceBeautifierRecordingstudio = 6;
  /** 自然 */
  int kLiteSDKVoiceBeautifierNature = 7;
  /** KTV */
  int kLiteSDKVoiceBeautifierKTV = 8;
  /** 远一点 */
  int kLiteSDKVoiceBeautifierRemote = 9;
  /** 教堂混响 */
  int kLiteSDKVoiceBeautifierChurch = 10;
  /** 卧室 */
  int kLiteSDKVoiceBeautifierBedroom = 11;
  /** 直播 */
  int kLiteSDKVoiceBeautifierLive = 12;
}
