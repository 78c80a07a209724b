package com.netease.yunxin.kit.chatkit.repo

import com.netease.yunxin.kit.chatkit.Im
import com.netease.yunxin.kit.corekit.coexist.im2.model.UserWithFriend

/** Test step: the account logged in loads its friend list into the friend cache, as the contact page does. */
object ContactRepoTestSteps {
    fun loadContacts() = Im.await<List<UserWithFriend>> { ContactRepo.getContactList(true, it) }
}
