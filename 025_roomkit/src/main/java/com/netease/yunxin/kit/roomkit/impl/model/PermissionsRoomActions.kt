/*
 * Holds optional role lists for the chat, audio and video mute actions, and compares them field by
 * field.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionsRoomActions(
    val muteChat: PermissionRoleList?,
    val muteAudio: PermissionRoleList?,
    val muteVideo: PermissionRoleList?
) {
    override fun toString(): String {
        return "PermissionsRoomActions(muteChat=$muteChat, muteAudio=$muteAudio, muteVideo=$muteVideo)"
    }

    override fun hashCode(): Int {
        // Each null list counts as 0, so an instance whose three lists are all null hashes to 0.
        var result = muteChat?.hashCode() ?: 0
        result = 31 * result + (muteAudio?.hashCode() ?: 0)
        result = 31 * result + (muteVideo?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionsRoomActions) return false

        // A null list and a non-null list compare unequal, while two nulls compare equal.
        if (muteChat != other.muteChat) return false
        if (muteAudio != other.muteAudio) return false
        if (muteVideo != other.muteVideo) return false

        return true
    }
}
