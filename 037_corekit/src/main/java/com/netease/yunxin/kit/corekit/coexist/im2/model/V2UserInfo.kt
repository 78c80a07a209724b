package com.netease.yunxin.kit.corekit.coexist.im2.model

import com.netease.nimlib.coexist.sdk.v2.user.V2NIMUser

/** An account with its profile when it was found. */
class V2UserInfo(val accountId: String, val user: V2NIMUser?)
