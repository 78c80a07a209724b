package com.netease.yunxin.kit.chatkit.model

import com.netease.yunxin.kit.chatkit.coexist.model.TeamSearchInfo

/** Teams found by search, split into teams and discussion groups. */
class TeamSearchResult(val teamList: List<TeamSearchInfo>, val groupList: List<TeamSearchInfo>)
