/*
 * Holds the IM server connection settings as a mutable bean that Gson maps field by field. It
 * covers LBS and link addresses with backup lists, file-storage upload and download hosts, HTTPS
 * and CDN switches, key-negotiation and transport cipher choices, and IP protocol preferences.
 * Each nested enum carries a numeric code and a from lookup that turns a code back into its
 * constant. @Keep stops ProGuard or R8 from renaming or removing members that reflection-based
 * serialization depends on.
 */
package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class NEIMServerConfig {
  enum class SymmetryType(val value: Int) {
    RC4(1), AES(2), SM4(4);

    companion object {
      /**
       * Does a linear scan over values(), so an unknown code such as 3 returns null instead of
       * throwing.
       */
      fun from(value: Int): SymmetryType? {
        return values().find { it.value == value }
      }
    }
  }

  @SerializedName("module")
  var module: String? = null

  @SerializedName("version")
  var version: Int = 0

  @SerializedName("lbs")
  var lbs: String? = null

  var lbsBackup: MutableList<String>? = null

  @SerializedName("link")
  var link: String? = null

  var linkBackup: MutableList<String>? = null

  @SerializedName("nos_lbs")
  var nosLbs: String? = null

  @SerializedName("nos_uploader")
  var nosUploader: String? = null

  @SerializedName("nos_uploader_host")
  var nosUploaderHost: String? = null

  /**
   * Gson builds this class through its no-arg constructor, so when the JSON omits this field it
   * keeps the initializer's true.
   */
  @SerializedName("https_enabled")
  var httpsEnabled: Boolean = true

  @SerializedName("nos_downloader")
  var nosDownloader: String? = null

  @SerializedName("nos_accelerate_host")
  var nosAccelerateHost: String? = null

  @SerializedName("nos_accelerate")
  var nosAccelerate: String? = null

  @SerializedName("nos_cdn_enable")
  var nosCdnEnable: Boolean = true

  @SerializedName("nos_accelerate_host_list")
  var nosAccelerateHostList: MutableList<String>? = null

  @SerializedName("nt_server")
  var ntServer: String? = null

  @SerializedName("bd_server")
  var bdServer: String? = null

  @SerializedName("dedicated_cluste_flag")
  var dedicatedClusteFlag: Int = 0

  enum class IPVersion(val value: Int) {
    IPV4(0), IPV6(1), ANY(2);

    companion object {
      fun from(value: Int): IPVersion? {
        return values().find { it.value == value }
      }
    }
  }

  enum class AsymmetricType(val value: Int) {
    /**
     * The codes 1, 2, 4 and 8 are single bits, and from matches one exact code only, so a combined
     * value like 3 returns null.
     */
    RSA(1), SM2(2), RSA_OAEP_1(4), RSA_OAEP_256(8);

    companion object {
      fun from(value: Int): AsymmetricType? {
        return values().find { it.value == value }
      }
    }
  }

  @SerializedName("nego_key_neca")
  var negoKeyNeca: AsymmetricType? = null

  @SerializedName("nego_key_enca_key_version")
  var negoKeyEncaKeyVersion: Int = 0

  @SerializedName("nego_key_enca_key_parta")
  var negoKeyEncaKeyParta: String? = null

  @SerializedName("nego_key_enca_key_partb")
  var negoKeyEncaKeyPartb: String? = null

  @SerializedName("comm_enca")
  var commEnca: SymmetryType? = null

  @SerializedName("link_ipv6")
  var linkIpv6: String? = null

  @SerializedName("ip_protocol_version")
  var ipProtocolVersion: IPVersion? = null

  @SerializedName("probe_ipv4_url")
  var probeIpv4Url: String? = null

  @SerializedName("probe_ipv6_url")
  var probeIpv6Url: String? = null

  enum class HandshakeType(val value: Int) {
    V0(0), V1(1);

    companion object {
      /**
       * Only 0 and 1 are defined, so for example from(2) returns null.
       */
      fun from(value: Int): HandshakeType? {
        return values().find { it.value == value }
      }
    }
  }

  @SerializedName("hand_shake_type")
  var handshakeType: HandshakeType? = null
}
