/*
 * Holds a room's properties as a read-only map of NERoomPropertyHolder values behind an
 * ObservableMap delegate that was built with the change listener. Every mutator copies the current
 * map, edits the copy and assigns it back. The map is never changed in place, because only
 * assigning the property runs the delegate's setter.
 */
package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.roomkit.impl.utils.MapChangeDetail
import com.netease.yunxin.kit.roomkit.impl.utils.ObservableMap

internal class PropertyHolder(properties: Map<String, NERoomPropertyValue>?,
    onChangeListener: (Map<String, NERoomPropertyHolder>, Map<String, NERoomPropertyHolder>, MapChangeDetail<String, NERoomPropertyHolder>) -> Unit) {

    private var properties: Map<String, NERoomPropertyHolder> by ObservableMap(properties?.mapValues { it.toPropertyHolder() } ?: emptyMap(), onChangeListener)

    val value: Map<String, NERoomPropertyHolder>
        get() = properties

    fun reset(values: Map<String, NERoomPropertyValue>?) {
        // A null argument clears the holder to an empty map rather than keeping the old entries.
        properties = values?.mapValues { it.toPropertyHolder() } ?: emptyMap()
    }

    fun put(key: String, value: NERoomPropertyValue) {
        // Builds the holder directly from the key and the value's value and time. Any existing
        // entry under that key is replaced.
        properties = properties.toMutableMap().also { it[key] = NERoomPropertyHolder(key, value.value, value.time) }
    }

    fun putAll(values: Map<String, NERoomPropertyValue>) {
        properties = properties.toMutableMap().apply {
            putAll(values.mapValues { it.toPropertyHolder() })
        }
    }

    fun remove(key: String) {
        properties = properties.toMutableMap().apply { remove(key) }
    }

    fun removeAll(keys: Collection<String>) {
        // Removing through the keys view drops every entry whose key is listed. Keys that are not
        // present are ignored.
        properties = properties.toMutableMap().apply { this.keys.removeAll(keys) }
    }

    fun updateFrom(other: PropertyHolder) {
        // Converts the other holder's entries back into NERoomPropertyValue objects so that reset
        // can rebuild them as one whole-map assignment.
        reset(other.value.mapValues { NERoomPropertyValue(it.value.value, it.value.time) })
    }
}
