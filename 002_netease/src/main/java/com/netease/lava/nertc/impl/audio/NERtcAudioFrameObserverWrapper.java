/*
 * Bridges the lite engine's audio-frame callbacks to a public NERtcAudioFrameObserver. Each
 * incoming LiteSDKAudioFrame is wrapped in a fresh NERtcAudioFrameAdapter and passed to the
 * matching observer method. The adapter and its NERtcAudioFormatAdapter keep a reference to the
 * lite frame instead of copying its fields, so format getters and getData read that frame when
 * they are called. The only shared state is the observer given at construction, which every
 * callback uses.
 */
package com.netease.lava.nertc.impl.audio;

import com.netease.lava.nertc.sdk.audio.NERtcAudioFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioType;
import com.netease.yunxin.lite.model.LiteSDKAudioFrame;
import com.netease.yunxin.lite.model.LiteSDKAudioFrameObserver;

import java.nio.ByteBuffer;

public class NERtcAudioFrameObserverWrapper implements LiteSDKAudioFrameObserver{
    /**
     * Used by every callback without a null check.
     */
    private final NERtcAudioFrameObserver observer;


    public NERtcAudioFrameObserverWrapper(NERtcAudioFrameObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onRecordedFrame(LiteSDKAudioFrame frame) {
        observer.onRecordFrame(adoptAudioFrame(frame));
    }

    @Override
    public void onPlayoutFrame(LiteSDKAudioFrame frame) {
        observer.onPlaybackFrame(adoptAudioFrame(frame));
    }

    @Override
    public void onMixedAudioFrame(LiteSDKAudioFrame frame) {
        observer.onMixedAudioFrame(adoptAudioFrame(frame));
    }

    @Override
    public void onPlaybackAudioFrameBeforeMixing(long userID, LiteSDKAudioFrame liteAudioFrame, long roomId) {
        // Each before-mixing frame is delivered twice: first through the overload without a room
        // id, then through the one with roomId. Each call gets its own adapter, though both
        // adapters wrap the same lite frame.
        observer.onPlaybackAudioFrameBeforeMixingWithUserID(userID, adoptAudioFrame(liteAudioFrame));
        observer.onPlaybackAudioFrameBeforeMixingWithUserID(userID, adoptAudioFrame(liteAudioFrame), roomId);
    }

    @Override
    public void OnRecordedSubstreamFrame(LiteSDKAudioFrame audioFrame) {
        observer.onRecordSubStreamAudioFrame(adoptAudioFrame(audioFrame));
    }

    @Override
    public void OnPlaybackSubstreamFrameBeforeMixing(long userID, LiteSDKAudioFrame audioFrame, long rtcRoomId) {
        // Unlike the main-stream before-mixing path, the sub-stream frame is forwarded once, with
        // the room id.
        observer.onPlaybackSubStreamAudioFrameBeforeMixingWithUserID(userID, adoptAudioFrame(audioFrame), rtcRoomId);
    }

    @Override
    public void onPlaybackPlayStreamingFrameBeforeMixing(String streamId, LiteSDKAudioFrame audioFrame) {
        // Play-streaming frames are keyed by stream id rather than user id and carry no room id.
        observer.onPlaybackAudioFrameBeforeMixingForPlayStreaming(streamId, adoptAudioFrame(audioFrame));
    }

    /**
     * Allocates a new adapter for each callback; adapters are not cached or reused across frames.
     */
    private NERtcAudioFrame adoptAudioFrame(LiteSDKAudioFrame frame) {
        return new NERtcAudioFrameAdapter(frame);
    }

    private NERtcAudioFormat wrapLiteFormat(LiteSDKAudioFrame frame) {
        return new NERtcAudioFormatAdapter(frame);
    }

    /**
     * Non-static so its constructor can call the outer wrapLiteFormat; the format adapter is built
     * once per frame and returned by every getFormat call.
     */
    private class NERtcAudioFrameAdapter extends NERtcAudioFrame{
        private final LiteSDKAudioFrame core;
        private final NERtcAudioFormat format;

        private NERtcAudioFrameAdapter(LiteSDKAudioFrame core) {
            this.core = core;
            format = wrapLiteFormat(core);
        }

        @Override
        public NERtcAudioFormat getFormat() {
            return format;
        }

        @Override
        public ByteBuffer getData() {
            // Returns the lite frame's own buffer reference; no copy is made here.
            return core.data;
        }
    }

    /**
     * Static because it needs only the frame; each getter reads the lite frame's field at call
     * time, so the values follow any later change to that frame.
     */
    private static class NERtcAudioFormatAdapter extends NERtcAudioFormat {
        private final LiteSDKAudioFrame core;

        private NERtcAudioFormatAdapter(LiteSDKAudioFrame core) {
            this.core = core;
        }

        @Override
        public NERtcAudioType getType() {
            // The lite frame stores the type as a raw code, and NERtcAudioType.find maps it to the
            // public enum.
            return NERtcAudioType.find(core.type);
        }

        @Override
        public int getChannels() {
            return core.channels;
        }

        @Override
        public int getSampleRate() {
            return core.sampleRate;
        }

        @Override
        public int getBytesPerSample() {
            return core.bytesPerSample;
        }

        @Override
        public int getSamplesPerChannel() {
            return core.samplesPerChannel;
        }
    }

}
