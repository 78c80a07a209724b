/*
 * Voice changer effect codes: 0 turns the effect off, and 1 to 8 select robot, giant, horror,
 * mature, or a gender or loli conversion.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKVoiceChangerType {
  /** 关闭变声效果 */
  int kLiteSDKVoiceChangerOff = 0;
  /** 机器人 */
  int kLiteSDKVoiceChangerRobot = 1;
  /** 巨人 */
  int kLiteSDKVoiceChangerGaint = 2;
  /** 惊悚 */
  int kLiteSDKVoiceChangerHorror = 3;
  /** 成熟 */
  int kLiteSDKVoiceChangerMature = 4;
  /** 男转女 */
  int kLiteSDKVoiceChangerManToWoman = 5;
  /** 女转男 */
  int kLiteSDKVoiceChangerWomanToMan = 6;
  /** 男转萝莉 */
  int kLiteSDKVoiceChangerManToLoli = 7;
  /** 女转萝莉 */
  int kLiteSDKVoiceChangerWomanToLoli = 8;
}
