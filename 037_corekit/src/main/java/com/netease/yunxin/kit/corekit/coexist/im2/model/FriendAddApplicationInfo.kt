/*
 * Holds an SDK friend request together with its accounts, postscript, status and time as separate
 * fields, a mutable unread flag and an optional outcome that defaults to null.
 */
package com.netease.yunxin.kit.corekit.coexist.im2.model

import com.netease.nimlib.coexist.sdk.v2.friend.V2NIMFriendAddApplication
import com.netease.nimlib.coexist.sdk.v2.friend.enums.V2NIMFriendAddApplicationStatus

/** A friend request with the profiles of its operator and applicant. */
class FriendAddApplicationInfo(
    val operatorAccountId: String?,
    val applicantAccountId: String?,
    val recipientAccountId: String?,
    val postscript: String?,
    val status: V2NIMFriendAddApplicationStatus?,
    val timestamp: Long,
    val v2NIMFriendAddApplication: V2NIMFriendAddApplication,
    var unread: Boolean,
    val beenOperatedType: BeenOperatedType? = null
) {
    /**
     * Both profiles start null and are set after construction, so readers must allow for a profile
     * not yet filled in.
     */
    var operatorUserInfo: V2UserInfo? = null
    var applicantUserInfo: V2UserInfo? = null
}
