/*
 * Turns an incoming friend-add application into a FriendAddApplicationInfo with operator and
 * applicant user details attached. It refreshes the unread application count and then passes the
 * result to each registered contact observer on the main thread.
 */
package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.friend.V2NIMFriendAddApplication
import com.netease.yunxin.kit.corekit.coexist.im2.model.FriendAddApplicationInfo
import com.netease.yunxin.kit.corekit.coexist.im2.model.V2UserInfo
import com.netease.yunxin.kit.corekit.coexist.im2.provider.V2UserInfoProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun handleFriendAddApplication(applicationInfo: V2NIMFriendAddApplication) {
  // Both accounts are fetched in one lookup. If the returned value is null or lacks an account,
  // that user stays null, and the V2UserInfo built below carries only the account id.
  val operatorAndApplicantList =
      V2UserInfoProvider.getUserList(
          listOf(applicationInfo.operatorAccountId, applicationInfo.applicantAccountId))
  val operatorUser =
      operatorAndApplicantList.value?.find { it.accountId == applicationInfo.operatorAccountId }
  val applicantUser =
      operatorAndApplicantList.value?.find { it.accountId == applicationInfo.applicantAccountId }
  val friendAddApplicationInfo =
      FriendAddApplicationInfo(
              operatorAccountId = applicationInfo.operatorAccountId,
              applicantAccountId = applicationInfo.applicantAccountId,
              recipientAccountId = applicationInfo.recipientAccountId,
              postscript = applicationInfo.postscript,
              status = applicationInfo.status,
              timestamp = applicationInfo.timestamp,
              v2NIMFriendAddApplication = applicationInfo,
              unread = !applicationInfo.isRead)
          .apply {
            // This replaces the unread value passed to the constructor, so observers always
            // receive the application marked unread, whatever isRead says.
            unread = true
            operatorUserInfo =
                V2UserInfo(accountId = applicationInfo.operatorAccountId, user = operatorUser)
            applicantUserInfo =
                V2UserInfo(accountId = applicationInfo.applicantAccountId, user = applicantUser)
          }
  // The count is refreshed before observers are called, so the unread total is already updated
  // when they run.
  ContactRepo.getApplicationUnreadCountAndNotify()
  // Callbacks run on Dispatchers.Main, so observers can touch the UI. The caller suspends until
  // every observer has returned.
  withContext(Dispatchers.Main) {
    ContactRepo.contactObserverSet.forEach {
      it.onFriendAddApplication(friendAddApplicationInfo)
    }
  }
}
