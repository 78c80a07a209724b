/*
 * Java-side observer that forwards network monitor events to a native object identified by a raw
 * pointer. Native code constructs it and may later swap the pointer through setNativeObserver.
 * Each event handler turns its arguments into primitives or a map and calls a static native method
 * with the current pointer. A read-write lock lets event handlers forward concurrently, while the
 * pointer is replaced only when no forward is in progress.
 */
package com.netease.yunxin.lite.util;

import android.net.NetworkCapabilities;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.NetworkMonitor;
import com.netease.lava.webrtc.NetworkMonitorAutoDetect;
import com.netease.yunxin.lite.annotation.Keep;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

@Keep
class NetworkObserver implements NetworkMonitor.NetworkObserver {
    private static final String TAG = "NetworkObserver";
    private final ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock();
    private long mNativeObserver;

    @CalledByNative
    private NetworkObserver(long nativeObserver) {
        Logging.i(TAG, "constructor, native observer:0x" + Long.toHexString(nativeObserver));
        mNativeObserver = nativeObserver;
    }

    private static native void onConnectionTypeChanged(long nativeObserver, int newConnectionType);

    private static native void onNetworkCapabilitiesChanged(
        long nativeObserver, int signalStrength, int connectionBandwidthKbps,
        int uploadBandwidthKbps);

    private static native void onNetworkCollect(
        long nativeObserver, Map<String, Long> ip_netid, int androidSdk);

    @CalledByNative
    private void setNativeObserver(long nativeObserver) {
        Logging.i(TAG, "setNativeObserver:0x" + Long.toHexString(nativeObserver));
        // The write lock waits for every in-flight forward that holds the read lock, so a handler
        // never sends an event while the pointer is being replaced.
        mReadWriteLock.writeLock().lock();
        mNativeObserver = nativeObserver;
        mReadWriteLock.writeLock().unlock();
    }

    @Override
    public void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType) {
        Logging.i(TAG, "onConnectionTypeChanged:" + connectionType);
        mReadWriteLock.readLock().lock();
        onConnectionTypeChanged(mNativeObserver, NetworkMonitorWrapper.convertConnectionType(connectionType));
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void onNetworkCapabilitiesChanged(NetworkCapabilities networkCapabilities) {
        Logging.i(TAG, "onNetworkCapabilitiesChanged:" + networkCapabilities);
        if (!Compatibility.runningOnLollipopOrHigher()) {
            return;
        }
        // Signal strength stays Integer.MIN_VALUE below Android Q, where NetworkCapabilities has
        // no getSignalStrength; the bandwidth values are read on every Lollipop-or-higher device.
        int signalStrength = Integer.MIN_VALUE;
        int connectionBandwidthKbps = networkCapabilities.getLinkDownstreamBandwidthKbps();
        int uploadBandwidthKbps = networkCapabilities.getLinkUpstreamBandwidthKbps();
        if (Compatibility.runningOnQOrHigher()) {
            signalStrength = networkCapabilities.getSignalStrength();
        }
        mReadWriteLock.readLock().lock();
        onNetworkCapabilitiesChanged(
            mNativeObserver, signalStrength, connectionBandwidthKbps, uploadBandwidthKbps);
        mReadWriteLock.readLock().unlock();
    }

    @Override
    public void onNetworkCollect(NetworkMonitorAutoDetect.NetworkInformation[] networkInfos, int androidSdk) {
        // Maps each IP address string to the handle of the network that owns it. An address listed
        // under two networks keeps the later network's handle, and an empty array still forwards
        // an empty map.
        Map<String, Long> ip_netid = new HashMap<String, Long>();
        for (int index = 0; index < networkInfos.length; index++) {
            for (int i = 0; i < networkInfos[index].ipAddresses.length; i++) {
                ip_netid.put(networkInfos[index].ipAddresses[i].hostAddress.getHostAddress(),
                    networkInfos[index].handle);
            }
        }
        mReadWriteLock.readLock().lock();
        onNetworkCollect(mNativeObserver, ip_netid, androidSdk);
        mReadWriteLock.readLock().unlock();
    }
}
