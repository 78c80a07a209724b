/*
 * Handles a rejected friend-add application. It first refreshes the unread application count. Only
 * when contact observers are registered does it look up the operator and applicant, build a
 * FriendAddApplicationInfo tagged REJECT, and deliver it to each observer on the main thread.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.friend.V2NIMFriendAddApplication
import com.netease.yunxin.kit.corekit.coexist.im2.model.BeenOperatedType
import com.netease.yunxin.kit.corekit.coexist.im2.model.FriendAddApplicationInfo
import com.netease.yunxin.kit.corekit.coexist.im2.model.V2UserInfo
import com.netease.yunxin.kit.corekit.coexist.im2.provider.V2UserInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleFriendAddRejected(rejectionInfo: V2NIMFriendAddApplication) {
  // This refresh comes before the early return, so the count is updated even when no observer is
  // registered.
  ContactRepo.getApplicationUnreadCountAndNotify()
  // With no observers, the user lookup and model building are skipped, because nothing would
  // receive the result.
  if (ContactRepo.contactObserverSet.isEmpty()) {
    return
  }
  val operatorAndApplicantList =
      V2UserInfoProvider.getUserList(
          listOf(rejectionInfo.operatorAccountId, rejectionInfo.applicantAccountId))
  val operatorUser =
      operatorAndApplicantList.value?.find { it.accountId == rejectionInfo.operatorAccountId }
  val applicantUser =
      operatorAndApplicantList.value?.find { it.accountId == rejectionInfo.applicantAccountId }
  // Unlike the application handler, unread keeps the value derived from isRead. beenOperatedType
  // marks the entry as rejected.
  val rejection =
      FriendAddApplicationInfo(
        operatorAccountId = rejectionInfo.operatorAccountId,
        applicantAccountId = rejectionInfo.applicantAccountId,
        recipientAccountId = rejectionInfo.recipientAccountId,
        postscript = rejectionInfo.postscript,
        status = rejectionInfo.status,
        timestamp = rejectionInfo.timestamp,
        v2NIMFriendAddApplication = rejectionInfo,
        unread = !rejectionInfo.isRead,
        beenOperatedType = BeenOperatedType.REJECT)
      .apply {
        operatorUserInfo =
          V2UserInfo(accountId = rejectionInfo.operatorAccountId, user = operatorUser)
        applicantUserInfo =
          V2UserInfo(accountId = rejectionInfo.applicantAccountId, user = applicantUser)
      }
  // When observers exist, the count is refreshed a second time just before they are notified.
  ContactRepo.getApplicationUnreadCountAndNotify()
  withContext(Dispatchers.Main) {
    ContactRepo.contactObserverSet.forEach { it.onFriendAddRejected(rejection) }
  }
}
