/*
 * Static getters, marked for calls from native code, report device, OS, CPU, memory, app and
 * codec-capability facts. Most of them return a Build field or delegate to AndroidDeviceInfo and
 * other helpers. The only state is the cached device id. On the first call that id is read from
 * shared preferences, or generated as a random UUID and saved there. getAppName tries the label
 * resource first, then the package manager label, then a fixed placeholder.
 */
package com.netease.yunxin.lite.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.device.AndroidDeviceInfo;
import com.netease.lava.webrtc.device.HardwareLevel;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.util.emulator.EmulatorCheckUtil;
import com.netease.yunxin.lite.video.VideoHwHelper;

import java.util.UUID;

@Keep
public class SystemInformation
{
    /**
     * Holds the id returned by getDeviceId; null until the first call, then reused for the rest of
     * the process.
     */
    private static String sDeviceId;

    @CalledByNative
    public static String getProduct() {
        return Build.PRODUCT;
    }

    @CalledByNative
    public static String getDevice() {
        return Build.DEVICE;
    }

    @CalledByNative
    public static String getBoard() {
        return Build.BOARD;
    }

    @CalledByNative
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @CalledByNative
    public static String getBrand() {
        return Build.BRAND;
    }

    @CalledByNative
    public static String getModel() { return Build.MODEL; }

    @CalledByNative
    public static String getHardware() { return Build.HARDWARE; }

    @CalledByNative
    public static String getAbi() { return AndroidDeviceInfo.getCPUABI(); }

    @CalledByNative
    public static int getSDKVersion() { return Build.VERSION.SDK_INT; }

    @CalledByNative
    public static String getVersion() { return Build.VERSION.RELEASE; }

    @CalledByNative
    public static String getDeviceId() {
        // Once cached, later calls skip the preferences lookup entirely.
        if (StringUtils.isNotEmpty(sDeviceId)) {
            return sDeviceId;
        }
        Context context = ContextUtils.getContext();
        // The empty default means a missing key and a stored empty string both lead to a fresh id.
        String deviceId = SharedPreferencesUtil.getInstance().getString(context, "device_id", "");
        if (StringUtils.isEmpty(deviceId)) {
            // The new UUID is saved under "device_id", so later processes read the same id back
            // instead of generating another.
            deviceId = UUID.randomUUID().toString();

            SharedPreferencesUtil.getInstance().saveString(context, "device_id", deviceId);
        }
        sDeviceId = deviceId;
        return deviceId;
    }

    @CalledByNative
    public static String getCpuName() {
        return AndroidDeviceInfo.getDeviceCpuName();
    }

    @CalledByNative
    public static int getNumberOfCPUCores() {
        return AndroidDeviceInfo.getNumberOfCPUCores();
    }

    @CalledByNative
    public static String getPackageName() {
        return ContextUtils.getContext().getPackageName();
    }

    @CalledByNative
    public static String getAppName() {
        // get app name by getting resource strings
        String appName = null;
        PackageManager packageManager = ContextUtils.getContext().getPackageManager();
        try {
            // Flags 0 requests no extra package details; only applicationInfo is read below.
            PackageInfo packageInfo = packageManager.getPackageInfo(ContextUtils.getContext().getPackageName(), 0);
            if (packageInfo != null) {
                // labelRes is 0 when the label is not a string resource; getString(0) then throws
                // Resources.NotFoundException, which is caught, leaving appName null for the
                // fallback.
                int stringId = packageInfo.applicationInfo.labelRes;
                appName = ContextUtils.getContext().getResources().getString(stringId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (appName == null) {
            try {
                // The cast to String is inside the try, so a label that is some other CharSequence
                // type is caught and ends in the placeholder.
                appName = (String) packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(ContextUtils.getContext().getPackageName(), 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fixed placeholder is returned only when both lookups produced null.
        return appName != null ? appName : "un_know_app_name";
    }

    @CalledByNative
    public static long getMemory() {
        return AndroidDeviceInfo.getTotalMemory(ContextUtils.getContext());
    }

    @CalledByNative
    public static int getCpuFreq() {
        return AndroidDeviceInfo.getCPUMaxFreqKHz();
    }

    @CalledByNative
    public static boolean isEmulator() {
        return EmulatorCheckUtil.getSingleInstance().checkIsRunningInEmulator(ContextUtils.getContext());
    }

    @CalledByNative
    public static boolean isSupportH264HWEncode() {
        // Both conditions must hold: HardwareLevel.level() above 1 and an H264 hardware encoder;
        // either one false gives false.
        return HardwareLevel.level() > 1 && VideoHwHelper.hasH264HwEncoder();
    }

    @CalledByNative
    public static boolean isSupportH264HWDecode() {
        // Same gate as the encoder check, using the decoder lookup instead.
        return HardwareLevel.level() > 1 && VideoHwHelper.hasH264HwDecoder();
    }
}
