package com.netease.yunxin.kit.roomkit.impl.model

/**
 * 呼入配置.
 *
 * @param sipCid cid
 */
internal data class SipCidProperty(val sipCid: String?)
