/*
 * Holds the RTC server addresses as nullable strings that stay null until set, plus an IPv6 switch
 * that defaults to false; NEServerConfig fills it through its rtc builder or from the JSON "rtc"
 * object.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep

@Keep
class NERtcServerConfig {
  // lbs 服务器地址
  var lbsServer: String? = null

  // rtc信道服务器地址( ipv4 or ipv6 )
  var channelServer: String? = null

  // rtc数据上报服务器地址
  var statisticsServer: String? = null

  // rtc房间服务器地址( ipv4 or ipv6 )
  var roomServer: String? = null

  // rtc集群信息获取
  var compatServer: String? = null

  // nos lbs服务器地址
  var nosLbsServer: String? = null

  // nos 上传服务器地址
  var nosUploadSever: String? = null

  // nos token
  var nosTokenServer: String? = null

  // SDK 配置服务的地址
  var sdkConfigServer: String? = null

  // 云代理服务器地址
  var cloudProxyServer: String? = null

  // 使用 websocket 代理作为上行链路
  var webSocketProxyServer: String? = null

  // 使用Quic代理作为上行链路
  var quicProxyServer: String? = null

  // 媒体代理server地址
  var mediaProxyServer: String? = null

  // 数据上报 dispatch 地址
  var statisticsDispatchServer: String? = null

  // 数据上报 backup 地址
  var statisticsBackupServer: String? = null

  // 是否使用 ipv6
  var useIPv6: Boolean = false
}
