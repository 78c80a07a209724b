package com.netease.yunxin.kit.chatkit.model

/** Where a search key was found in a text: [start, end). */
class RecordHitInfo(val start: Int, val end: Int)
