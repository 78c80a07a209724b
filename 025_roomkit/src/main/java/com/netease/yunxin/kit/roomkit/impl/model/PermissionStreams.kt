/*
 * Groups role lists for the audio, video and sub-video streams. Audio is required, while video and
 * subVideo may be null.
 */
package com.netease.yunxin.kit.roomkit.impl.model

data class PermissionStreams(
    val audio: PermissionRoleList,
    val video: PermissionRoleList?,
    val subVideo: PermissionRoleList?
) {
    override fun toString(): String {
        return "PermissionStreams(audio=$audio, video=$video, subVideo=$subVideo)"
    }

    override fun hashCode(): Int {
        var result = audio.hashCode()
        // A null video or subVideo adds 0 before the next multiply by 31, which keeps hashes
        // consistent with equals, where two nulls are equal.
        result = 31 * result + (video?.hashCode() ?: 0)
        result = 31 * result + (subVideo?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionStreams) return false

        if (audio != other.audio) return false
        if (video != other.video) return false
        if (subVideo != other.subVideo) return false

        return true
    }
}
