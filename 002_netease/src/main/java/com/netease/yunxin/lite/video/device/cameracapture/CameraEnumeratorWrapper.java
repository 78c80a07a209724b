/*
 * Answers native queries about camera device names, facing and supported formats through an
 * enumerator chosen by the same rules as CameraCapturerWrapper. When type 2 was requested but a
 * Camera1Enumerator ends up in use, the constructor sets the static isCamera2FallbackHappened
 * flag, which makes later enumerator and capturer wrappers in the process use Camera1. The
 * constructor also registers a receiver for USB attach and detach. For devices with a video-class
 * interface, that receiver marks the Camera1 cache for refresh, tells Camera2Enumerator about a
 * detach, and notifies native code. release() unregisters that receiver.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.device.HardwareLevel;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.util.CommonUtils;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraCaptureFormat;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraEnumerator;

import java.util.List;

public class CameraEnumeratorWrapper {

  private static final String TAG = "CameraEnumeratorWrapper";

  //nativeCameraType stored for usbDeviceChange
  private volatile int nativeCameraType = 0;

  private CameraEnumerator cameraEnumerator;

  public static volatile boolean isCamera2FallbackHappened = false;

  /**
   * The type after the blacklist, hardware, SDK and fallback downgrades, unlike nativeCameraType,
   * which keeps the request.
   */
  private volatile int camType = 0;

  private Context context;

  @Keep
  @CalledByNative
  public CameraEnumeratorWrapper(Context context, int cameraType) {
    // The application context is stored because the USB receiver stays registered until release(),
    // beyond the lifetime of whatever context the caller passed.
    this.context = context.getApplicationContext();
    this.nativeCameraType = cameraType;

    if (Camera2Enumerator.isCamera2BlackList()
        || HardwareLevel.level() < 2
        || Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
      Logging.w(TAG, "device in Camera2 BlackList or build version too low, use Camera1!");
      camType = 1;
    } else {
      camType = cameraType;
    }

    if (CameraEnumeratorWrapper.isCamera2FallbackHappened) {
      Logging.w(TAG, "Camera2 Fallback Happened, use Camera1!");
      camType = 1;
    }

    switch (camType) {
      case 2:
        // Unlike the capturer wrapper, support is checked without a camera name.
        if (Camera2Enumerator.isSupported(context, null)) {
          cameraEnumerator = new Camera2Enumerator(context);
        } else {
          cameraEnumerator = new Camera1Enumerator();
        }
        break;
      default:
        cameraEnumerator = new Camera1Enumerator();
        break;
    }

    // The check uses the requested type, not camType, so every route to Camera1 sets the flag. For
    // example, a request for 2 on API 22 gives camType 1, then a Camera1Enumerator, and the flag
    // becomes true.
    if (nativeCameraType == 2
        && cameraEnumerator instanceof Camera1Enumerator) {
      CameraEnumeratorWrapper.isCamera2FallbackHappened = true;
    }

    enableListenerDeviceChange(true);
  }

  private void enableListenerDeviceChange(boolean enable) {
    if (context == null) return;

    Logging.i(TAG, "enableListenerDeviceChange , enable: " + enable);

    if (!enable) {
      context.unregisterReceiver(usbChangeReceiver);
    } else {
      final IntentFilter intent = new IntentFilter();
      intent.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
      intent.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
      CommonUtils.safeRegisterReceiver(context,usbChangeReceiver, intent);
    }
  }

  private BroadcastReceiver usbChangeReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {

      // Broadcasts without a device extra are ignored.
      UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
      if(usbDevice == null) return;

      String action = intent.getAction();

      // check if is camera device , otherwise , return;
      boolean isVideoDevice = false;
      // A device counts as a camera if any one of its interfaces reports the USB video class; the
      // scan stops at the first match.
      int interfaceCount = usbDevice.getInterfaceCount();
      for (int i = 0; i < interfaceCount; i++) {
        if (usbDevice.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO) {
          isVideoDevice = true;
          break;
        }
      }

      if (!isVideoDevice) return;

      // Only a detach is reported to Camera2Enumerator, but the cache refresh and native
      // notification below run for both actions.
      if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
        Camera2Enumerator.onUsbCameraDeviceDetached();
      }

      Logging.i(
          TAG,
          "usbDeviceChange: "
              + action
              + " usbDevice: "
              + usbDevice.getDeviceName()
              + "nativeCameraType: "
              + nativeCameraType);
      Camera1Enumerator.requiresCameraCacheRefresh();
      // Passes true for attach and false for detach, together with the type native code originally
      // requested rather than the downgraded camType.
      usbDeviceChange(
          UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action),
          nativeCameraType);
    }
  };

  @CalledByNative
  @Keep
  public String[] getDeviceNames() {
    if (cameraEnumerator != null) {
      return cameraEnumerator.getDeviceNames();
    } else {
      return null;
    }
  }

  @CalledByNative
  @Keep
  public int getDeviceFacing(String deviceName) {
    if (cameraEnumerator != null) {
      return cameraEnumerator.getDeviceFacing(deviceName);
    } else {
      return -1;
    }
  }

  @CalledByNative
  @Keep
  public List<CameraCaptureFormat> getSupportedFormats(String deviceName) {
    if (cameraEnumerator != null) {
      return cameraEnumerator.getSupportedFormats(deviceName);
    } else {
      return null;
    }
  }

  @Keep
  @CalledByNative
  public void release() {

    // Undoes the registration made in the constructor; it does not clear the enumerator, so the
    // query methods still work afterward.
    enableListenerDeviceChange(false);
  }

  @Keep
  public static native void usbDeviceChange(boolean evt, int cameraType);
}
