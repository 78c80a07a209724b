package com.netease.yunxin.kit.chatkit.repo

import com.netease.nimlib.coexist.sdk.v2.team.enums.V2NIMTeamType
import com.netease.nimlib.coexist.sdk.v2.team.model.V2NIMTeam
import com.netease.yunxin.kit.corekit.coexist.im2.extend.FetchCallback
import com.netease.yunxin.kit.corekit.coexist.im2.provider.TeamProvider
import com.netease.yunxin.kit.corekit.coexist.im2.utils.toDispatchInformV2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// TeamRepo's members for the coexist generation (the object itself holds the V1 ones).

/** The teams the account logged in belongs to; the callback runs on the main thread. */
fun TeamRepo.getTeamList(callback: FetchCallback<List<V2NIMTeam>>?) {
    CoroutineScope(Dispatchers.Default).launch {
        TeamProvider.getJoinedTeamList(listOf(V2NIMTeamType.V2NIM_TEAM_TYPE_NORMAL)).toDispatchInformV2(callback) { it }
    }
}
