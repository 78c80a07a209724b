package com.netease.yunxin.kit.chatkit.model

/** Which field a search matched. */
enum class HitType {
    Alias,
    UserName,
    Account,
    TeamName,
    ConversationName
}
