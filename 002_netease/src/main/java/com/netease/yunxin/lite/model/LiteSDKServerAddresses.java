/*
 * Server addresses that native code reads through one getter per field. They cover channel, room,
 * statistics, compat, nos and proxy servers. Each address is a public String that stays null until
 * a caller sets it, and useIPv6 defaults to false. No getter checks or changes its field.
 */
package com.netease.yunxin.lite.model;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.yunxin.lite.annotation.Keep;

@Keep
public class LiteSDKServerAddresses {

  // 频道相关接口服务器地址
  public String channelServer;
  // 统计服务器地址
  public String statisticsServer;
  // 打点调度服务器
  public String statisticsDispatchServer;
  // 备份打点流程的服务器地址
  public String statisticsBackupServer;

  // 房间相关接口服务器地址
  public String roomServer;
  // 数据兼容服务器地址
  public String compatServer;
  // nos lbs 服务器地址
  public String nosLbsServer;
  // nos 上传服务器地址
  public String nosUploadSever;
  // nos token 服务器地址
  public String nosTokenServer;
  // 云代理服务器
  public String cloudProxyServer;
  // websocket服务器
  public String webSocketProxyServer;
  // Quic服务器
  public String quicProxyServer;
  // 媒体代理服务器
  public String mediaProxyServer;

  // 是否使用 IPv6
  public boolean useIPv6 = false;

  /**
   * Each getter is marked for native callers, so renaming or changing its signature also changes
   * what the native side must look up.
   */
  @CalledByNative
  public String getChannelServer() {
    return channelServer;
  }

  @CalledByNative
  public String getStatisticsServer() {
    return statisticsServer;
  }

  @CalledByNative
  public String getStatisticsDispatchServer() {return statisticsDispatchServer;}

  @CalledByNative
  public String getStatisticsBackupServer() {return statisticsBackupServer;}

  @CalledByNative
  public String getRoomServer() {
    return roomServer;
  }

  @CalledByNative
  public String getCompatServer() {
    return compatServer;
  }

  @CalledByNative
  public String getNosLbsServer() {
    return nosLbsServer;
  }

  /**
   * The getter name matches the field name nosUploadSever exactly. Keep that spelling in both
   * places, since native code calls this method.
   */
  @CalledByNative
  public String getNosUploadSever() {
    return nosUploadSever;
  }

  @CalledByNative
  public String getNosTokenServer() {
    return nosTokenServer;
  }

  @CalledByNative
  public String getCloudProxyServer() {
    return cloudProxyServer;
  }

  @CalledByNative
  public String getWebSocketProxyServer() {
    return webSocketProxyServer;
  }

  @CalledByNative
  public String getQuicProxyServer() {
    return quicProxyServer;
  }

  @CalledByNative
  public String getMediaProxyServer() {
    return mediaProxyServer;
  }

  /**
   * Returns false unless a caller set useIPv6.
   */
  @CalledByNative
  public boolean isUseIPv6() {
    return useIPv6;
  }
}
