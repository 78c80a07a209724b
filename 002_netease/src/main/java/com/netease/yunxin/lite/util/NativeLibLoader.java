/*
 * Loads a native library by name, falling back to ABI-suffixed variants when the plain name fails.
 * It first tries the plain name. It then tries name_<abi> for each ABI the device reports, in the
 * reported order, and finally name_armeabi-v7a; the first load that succeeds wins. If every
 * attempt fails, it logs a warning with the ABI list and all three error messages and returns
 * without throwing.
 */
package com.netease.yunxin.lite.util;

import android.annotation.SuppressLint;
import android.os.Build;

import com.netease.lava.webrtc.Logging;

public class NativeLibLoader {
    @SuppressLint("NewApi")
    public static void loadLibrary(String libName) throws UnsatisfiedLinkError {
        try {
            System.loadLibrary(libName);
            Logging.i("NativeLibLoader", "loadLibrary " + libName + " done.");
            return;
        } catch (UnsatisfiedLinkError plainLoadError) {
            // Starts as an empty error so the final log always has an ABI error to print; each
            // failed ABI attempt replaces it, so only the last ABI's message is kept.
            UnsatisfiedLinkError abiLoadError = new UnsatisfiedLinkError();
            String supportAbis[] = null;

            if (Compatibility.runningOnLollipopOrHigher()) {
                supportAbis = Build.SUPPORTED_ABIS;
            }

            // API21以下只能获取主ABI
            if (supportAbis == null) {
                supportAbis = new String[1];
                supportAbis[0] = Build.CPU_ABI;
            }

            boolean loaded = false;

            // Example: libName "foo" with ABIs {arm64-v8a, armeabi-v7a} tries foo_arm64-v8a and
            // then foo_armeabi-v7a, stopping at the first that loads.
            for (String abi : supportAbis) {
                try {
                    String lib = libName + "_" + abi;
                    System.loadLibrary(lib);
                    loaded = true;
                } catch (UnsatisfiedLinkError error) {
                    abiLoadError = error;
                }

                if (loaded) {
                    break;
                }
            }

            if (!loaded) {
                try {
                    String lib = libName + "_armeabi-v7a";
                    System.loadLibrary(lib);
                } catch (UnsatisfiedLinkError v7aLoadError) {
                    StringBuilder abis = new StringBuilder("Supported ABI[ ");
                    for (String abi : supportAbis) {
                        abis.append(abi).append(" ");
                    }
                    abis.append("]");

                    String traceInfo = plainLoadError.getMessage() + "\n" + abiLoadError.getMessage() + "\n"
                        + v7aLoadError.getMessage() + "\n";
                    Logging.w("NativeLibLoader", "Can not load " + libName + " ," + abis.toString()
                        + "Please use {lib" + libName + ".so or lib" + libName + "_"
                        + Build.CPU_ABI + ".so} " + "\nLinkError: \n" + traceInfo);
                }
            }
            return;
        }
    }
}
