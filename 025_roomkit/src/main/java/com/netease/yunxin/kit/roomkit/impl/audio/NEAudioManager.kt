/*
 * Declares the music-playback contract: start a clip from an NEAudioMusicParam, then stop, pause,
 * resume, seek or set volumes by its id, while a per-id observer reports start, progress and
 * completion.
 */
package com.netease.yunxin.kit.roomkit.impl.audio

interface NEAudioManager {

    interface NEMusicPlayObserver {
        fun onStart(id: Int, errCode: Int)
        fun onPlayProgress(id: Int, curPtsMS: Long, durationMS: Long)
        fun onComplete(id: Int, errCode: Int)
    }

    fun startPlayMusic(audioMusicParam: NEAudioMusicParam?): Boolean
    fun stopPlayMusic(id: Int)
    fun pausePlayMusic(id: Int)
    fun resumePlayMusic(id: Int)
    fun seekMusicToPosInMS(id: Int, pts: Int)
    fun setMusicPlayoutVolume(id: Int, volume: Int)
    fun setMusicPublishVolume(id: Int, volume: Int)
    fun setMusicObserver(id: Int, observer: NEMusicPlayObserver)
}
