// Stand-in for the WebRTC fork's AndroidDeviceInfo: device facts from android.os.Build and the runtime.
package com.netease.lava.webrtc.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class AndroidDeviceInfo {
  public static String getCPUABI() {
    return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
  }

  public static int getNumberOfCPUCores() {
    return Runtime.getRuntime().availableProcessors();
  }

  public static String getDeviceCpuName() {
    return Build.HARDWARE;
  }

  public static int getCPUMaxFreqKHz() {
    return 0;
  }

  public static boolean isHardWareVendorQualcomm() {
    return Build.HARDWARE.toLowerCase().startsWith("qcom");
  }

  public static long getTotalMemory(Context context) {
    if (context == null) return 0;
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
    return info.totalMem;
  }
}
