/*
 * Pairs a room's permission properties with its permission actions.
 */
package com.netease.yunxin.kit.roomkit.impl.model

internal data class RoomPermissions(val properties: PermissionsRoomProperties, val actions: PermissionsRoomActions)
