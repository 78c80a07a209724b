/*
 * Room event for the annotation state changing from one Boolean to another, with an optional
 * operator string.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal class RoomAnnotationStateChange(
    override val source: RoomData,
    override val oldValue: Boolean,
    override val newValue: Boolean,
    val operator: String?
) : RoomInfoChangeEvent()
