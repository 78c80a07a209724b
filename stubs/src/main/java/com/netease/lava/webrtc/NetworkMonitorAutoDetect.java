// Stand-in for the WebRTC fork's NetworkMonitorAutoDetect: connection types and network records.
package com.netease.lava.webrtc;

public class NetworkMonitorAutoDetect {
  public enum ConnectionType {
    CONNECTION_UNKNOWN, CONNECTION_ETHERNET, CONNECTION_WIFI, CONNECTION_5G, CONNECTION_4G, CONNECTION_3G,
    CONNECTION_2G, CONNECTION_UNKNOWN_CELLULAR, CONNECTION_BLUETOOTH, CONNECTION_VPN, CONNECTION_NONE
  }

  /** One address of a network. */
  public static class IPAddress {
    public final java.net.InetAddress hostAddress;

    public IPAddress(java.net.InetAddress hostAddress) {
      this.hostAddress = hostAddress;
    }
  }

  public static class NetworkInformation {
    public final String name;
    public final ConnectionType type;
    public final long handle;
    public final IPAddress[] ipAddresses;

    public NetworkInformation(String name, ConnectionType type, long handle, IPAddress[] ipAddresses) {
      this.name = name;
      this.type = type;
      this.handle = handle;
      this.ipAddresses = ipAddresses;
    }
  }
}
