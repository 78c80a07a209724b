package com.netease.yunxin.kit.chatkit.repo

// Passes the SDK result through unchanged.
internal val removeStickTopCallback: suspend (Void?) -> Void? = { it }
