package com.netease.yunxin.kit.teamkit.utils

object TeamUtils {
    private const val MAX_NAMES = 3
    private const val SEPARATOR = "、"

    /**
     * A team name from its members' names: the first three joined ("A、B、C", "…" after them when
     * there are more); defaultName when there are none.
     */
    @JvmStatic
    fun generateNameFromAccIdList(names: List<String>?, defaultName: String): String {
        val named = names?.filter { it.isNotBlank() }.orEmpty()
        if (named.isEmpty()) return defaultName
        val head = named.take(MAX_NAMES).joinToString(SEPARATOR)
        return if (named.size > MAX_NAMES) "$head…" else head
    }
}
