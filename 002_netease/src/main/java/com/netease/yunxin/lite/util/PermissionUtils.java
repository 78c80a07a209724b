/*
 * Lets native code ask whether the app holds the audio recording, camera, network state change and
 * Bluetooth SCO permissions. Each answer comes from SystemPermissionUtils, checked against the
 * context from ContextUtils.
 */
package com.netease.yunxin.lite.util;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
class PermissionUtils {

  @CalledByNative
  public static boolean isRecordAudioPermissionGranted() {
    return SystemPermissionUtils.checkAudioPermission(ContextUtils.getContext());
  }

  @CalledByNative
  public static boolean isCameraPermissionGranted() {
    return SystemPermissionUtils.checkCameraPermission(ContextUtils.getContext());
  }

  @CalledByNative
  public static boolean isChangeNetworkStateGranted() {
   return SystemPermissionUtils.checkChangeNetworkStatePermission(ContextUtils.getContext());
  }

  @CalledByNative
  public static boolean isBluetoothSCOPermissionGranted() {
    return SystemPermissionUtils.checkBluetoothScoConnectPermission(ContextUtils.getContext());
  }
}
