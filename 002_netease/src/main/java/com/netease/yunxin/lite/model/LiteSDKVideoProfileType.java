/*
 * Preset video profile numbers from 0 (176x144) to 4 (1920x1080). MAX shares the value 4 with
 * HD1080P, so a switch over these constants cannot list both.
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKVideoProfileType {
  /** 176 * 144 15fps */
  int KLiteSDKVideoProfileLowest = 0;
  /** 320*240 15fps */
  int KLiteSDKVideoProfileLow = 1;
  /** 640*480 15fps */
  int KLiteSDKVideoProfileStandard = 2;
  /** 1280*720 15fps */
  int KLiteSDKVideoProfileHD720P = 3;
  /** 1920*1080 15fps */
  int KLiteSDKVideoProfileHD1080P = 4;
  /** 最高档，同 HD1080P */
  int KLiteSDKVideoProfileMAX = 4;
  /** 假数字 */
  int KLiteSDKVideoProfileFake = 6;
}
