package com.netease.yunxin.kit.chatkit.utils

import com.netease.yunxin.kit.chatkit.model.RecordHitInfo

/** Finds a search key in a text, ignoring case. */
class SearchEngine {
    /** Where key first occurs in text, or null when it does not (or key is empty). */
    fun searchText(text: String, key: String): RecordHitInfo? {
        if (key.isEmpty()) return null
        val start = text.indexOf(key, ignoreCase = true)
        return if (start < 0) null else RecordHitInfo(start, start + key.length)
    }
}
