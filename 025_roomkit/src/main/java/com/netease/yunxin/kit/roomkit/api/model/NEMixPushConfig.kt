/*
 * Holds the app credentials and certificate names for several vendor push services, plus a flag
 * for choosing the push type automatically, and converts them between representations. fromJson
 * builds an instance from a map keyed by the property names. toJson writes a JSONObject that uses
 * separate upper-case KEY_ names. The two key sets differ, so toJson output cannot be passed back
 * to fromJson. toString gives a readable dump of every field, and all properties stay mutable
 * after either conversion.
 */
package com.netease.yunxin.kit.roomkit.api.model

import org.json.JSONException
import org.json.JSONObject

/**
 * 统一推送配置
 */
data class NEMixPushConfig(
    /**
     * 小米推送AppID
     */
    var xmAppId: String? = null,
    /**
     * 小米推送AppKey
     */
    var xmAppKey: String? = null,
    /**
     * 小米推送证书名称
     */
    var xmCertificateName: String? = null,
    /**
     * 华为推送AppID
     */
    var hwAppId: String? = null,
    /**
     * 华为推送证书名称
     */
    var hwCertificateName: String? = null,
    /**
     * 魅族推送AppID
     */
    var mzAppId: String? = null,
    /**
     * 魅族推送AppKey
     */
    var mzAppKey: String? = null,
    /**
     * 魅族推送证书名称
     */
    var mzCertificateName: String? = null,
    /**
     * 谷歌推送FCM证书名称
     */
    var fcmCertificateName: String? = null,
    /**
     * VIVO 推送证书名称
     */
    var vivoCertificateName: String? = null,
    /**
     * OPPO 推送AppID
     */
    var oppoAppId: String? = null,
    /**
     * OPPO 推送AppKey
     */
    var oppoAppKey: String? = null,
    /**
     * OPPO 推送AppSecret
     */
    var oppoAppSecret: String? = null,
    /**
     * OPPO 推送证书名称
     */
    var oppoCertificateName: String? = null,
    /**
     * 荣耀推送 证书名称
     */
    var honorCertificateName: String? = null,
    /**
     * 自动选择手机可用推送类型
     */
    var autoSelectPushType: Boolean = false
) {
    /**
     * Each putOpt skips entries whose value is null, so unset credentials are left out rather than
     * written as JSON null. For example, a config with only hwAppId set yields the hwAppId entry
     * plus KEY_AUTO_SELECT_PUSH_TYPE, which is always written because it is a non-null Boolean.
     */
    fun toJson(): JSONObject {
        return JSONObject().apply {
            try {
                putOpt("KEY_XM_APP_ID", xmAppId)
                putOpt("KEY_XM_APP_KEY", xmAppKey)
                putOpt("KEY_XM_CERTIFICATE_NAME", xmCertificateName)
                putOpt("KEY_HW_APP_ID", hwAppId)
                putOpt("KEY_HW_CERTIFICATE_NAME", hwCertificateName)
                putOpt("KEY_MZ_APP_ID", mzAppId)
                putOpt("KEY_MZ_APP_KEY", mzAppKey)
                putOpt("KEY_MZ_CERTIFICATE_NAME", mzCertificateName)
                putOpt("KEY_FCM_CERTIFICATE_NAME", fcmCertificateName)
                putOpt("KEY_VIVO_CERTIFICATE_NAME", vivoCertificateName)
                putOpt("KEY_OPPO_APP_ID", oppoAppId)
                putOpt("KEY_OPPO_APP_KEY", oppoAppKey)
                // The key is written exactly as spelled here, so any reader of this JSON must use
                // that spelling.
                putOpt("KEY_OPPO_APP_SERCET", oppoAppSecret)
                putOpt("KEY_OPPO_CERTIFICATE_NAME", oppoCertificateName)
                putOpt("KEY_AUTO_SELECT_PUSH_TYPE", autoSelectPushType)
                putOpt("KEY_HONOR_CERTIFICATE_NAME", honorCertificateName)
            } catch (e: JSONException) {
                // On failure the exception is only printed and not rethrown, so the caller still
                // receives the object with whichever keys were added before the throw.
                e.printStackTrace()
            }
        }
    }

    /**
     * fromJson lives on the companion object so it can be called without an existing instance.
     */
    companion object {
        /**
         * 从Map中解析统一推送配置
         */
        fun fromJson(map: Map<String, Any>): NEMixPushConfig {
            // A key missing from the map reads as null, leaving that field null. A key holding a
            // value of another type makes the cast throw ClassCastException, which escapes to the
            // caller.
            return NEMixPushConfig().apply {
                xmAppId = map["xmAppId"] as String?
                xmAppKey = map["xmAppKey"] as String?
                xmCertificateName = map["xmCertificateName"] as String?
                hwAppId = map["hwAppId"] as String?
                hwCertificateName = map["hwCertificateName"] as String?
                mzAppId = map["mzAppId"] as String?
                mzAppKey = map["mzAppKey"] as String?
                mzCertificateName = map["mzCertificateName"] as String?
                fcmCertificateName = map["fcmCertificateName"] as String?
                vivoCertificateName = map["vivoCertificateName"] as String?
                oppoAppId = map["oppoAppId"] as String?
                oppoAppKey = map["oppoAppKey"] as String?
                oppoAppSecret = map["oppoAppSecret"] as String?
                oppoCertificateName = map["oppoCertificateName"] as String?
                autoSelectPushType = map["autoSelectPushType"] as Boolean? ?: false
                // The order of these assignments does not matter, because each one reads a
                // separate map key and writes a separate property.
                honorCertificateName = map["honorCertificateName"] as String?
            }
        }
    }

    /**
     * Overrides the generated data-class toString. Null string fields print inside quotes, so an
     * unset xmAppId appears as xmAppId='null'. The Boolean is printed without quotes.
     */
    override fun toString(): String {
        return "NEMixPushConfig{" +
            "xmAppId='" + xmAppId + '\'' +
            ", xmAppKey='" + xmAppKey + '\'' +
            ", xmCertificateName='" + xmCertificateName + '\'' +
            ", hwAppId='" + hwAppId + '\'' +
            ", hwCertificateName='" + hwCertificateName + '\'' +
            ", mzAppId='" + mzAppId + '\'' +
            ", mzAppKey='" + mzAppKey + '\'' +
            ", mzCertificateName='" + mzCertificateName + '\'' +
            ", fcmCertificateName='" + fcmCertificateName + '\'' +
            ", vivoCertificateName='" + vivoCertificateName + '\'' +
            ", oppoAppId='" + oppoAppId + '\'' +
            ", oppoAppKey='" + oppoAppKey + '\'' +
            ", oppoAppSecret='" + oppoAppSecret + '\'' +
            ", oppoCertificateName='" + oppoCertificateName + '\'' +
            ", autoSelectPushType=" + autoSelectPushType +
            ", honorCertificateName='" + honorCertificateName + '\'' +
            '}'
    }
}
