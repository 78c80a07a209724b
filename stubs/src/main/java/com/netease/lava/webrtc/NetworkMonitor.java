// Stand-in for the WebRTC fork's NetworkMonitor: the current connection type from
// ConnectivityManager, and observers told when the default network changes.
package com.netease.lava.webrtc;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkMonitor {
  public interface NetworkObserver {
    void onConnectionTypeChanged(NetworkMonitorAutoDetect.ConnectionType connectionType);

    void onNetworkCapabilitiesChanged(NetworkCapabilities networkCapabilities);

    void onNetworkCollect(NetworkMonitorAutoDetect.NetworkInformation[] networkInfos, int androidSdk);
  }

  private static final NetworkMonitor INSTANCE = new NetworkMonitor();
  private final List<NetworkObserver> observers = new CopyOnWriteArrayList<>();
  private ConnectivityManager manager;
  private ConnectivityManager.NetworkCallback callback;
  private volatile NetworkMonitorAutoDetect.ConnectionType current = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_UNKNOWN;

  public static NetworkMonitor getInstance() {
    return INSTANCE;
  }

  public synchronized void startMonitoring(Context context, boolean collectNetworks) {
    if (callback != null || context == null) {
      return;
    }
    manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    current = typeOf(manager.getNetworkCapabilities(manager.getActiveNetwork()));
    callback = new ConnectivityManager.NetworkCallback() {
      @Override
      public void onCapabilitiesChanged(Network network, NetworkCapabilities caps) {
        NetworkMonitorAutoDetect.ConnectionType type = typeOf(caps);
        for (NetworkObserver o : observers) {
          o.onNetworkCapabilitiesChanged(caps);
        }
        if (type != current) {
          current = type;
          for (NetworkObserver o : observers) {
            o.onConnectionTypeChanged(type);
          }
        }
      }

      @Override
      public void onLost(Network network) {
        current = NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE;
        for (NetworkObserver o : observers) {
          o.onConnectionTypeChanged(current);
        }
      }
    };
    manager.registerDefaultNetworkCallback(callback);
  }

  public synchronized void stopMonitoring() {
    if (callback != null) {
      manager.unregisterNetworkCallback(callback);
      callback = null;
    }
  }

  public void addObserver(NetworkObserver observer) {
    observers.add(observer);
  }

  public void removeObserver(NetworkObserver observer) {
    observers.remove(observer);
  }

  public NetworkMonitorAutoDetect.ConnectionType getCurrentConnectionType() {
    return current;
  }

  private static NetworkMonitorAutoDetect.ConnectionType typeOf(NetworkCapabilities caps) {
    if (caps == null) {
      return NetworkMonitorAutoDetect.ConnectionType.CONNECTION_NONE;
    }
    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
      return NetworkMonitorAutoDetect.ConnectionType.CONNECTION_VPN;
    }
    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
      return NetworkMonitorAutoDetect.ConnectionType.CONNECTION_ETHERNET;
    }
    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
      return NetworkMonitorAutoDetect.ConnectionType.CONNECTION_WIFI;
    }
    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
      return NetworkMonitorAutoDetect.ConnectionType.CONNECTION_BLUETOOTH;
    }
    // Any cellular network maps to CONNECTION_UNKNOWN_CELLULAR here; WebRTC picks 2G to 5G from
    // the mobile network subtype.
    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
      return NetworkMonitorAutoDetect.ConnectionType.CONNECTION_UNKNOWN_CELLULAR;
    }
    return NetworkMonitorAutoDetect.ConnectionType.CONNECTION_UNKNOWN;
  }
}
