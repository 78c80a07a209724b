/*
 * Bridges audio types between the engine-level API and the SDK-level API. wrapReqFormat copies an
 * SDK request format into an engine one. wrapObserver turns an SDK frame observer into an engine
 * IAudioFrameFilter. When the engine fires one of the filter's four callbacks, the engine frame is
 * wrapped in an SDK frame view that reads through to it, with its format wrapped the same way, and
 * is passed to the matching observer method.
 */
package com.netease.lava.nertc.impl.audio;

import com.netease.lava.api.IAudioFrameFilter;
import com.netease.lava.api.model.RTCAudioFormat;
import com.netease.lava.api.model.RTCAudioFrame;
import com.netease.lava.api.model.RTCAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrame;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioFrameRequestFormat;
import com.netease.lava.nertc.sdk.audio.NERtcAudioType;

import java.nio.ByteBuffer;

public class NERtcLavaAudioAdapter {

    /**
     * Copies sample rate, channels and op mode one field at a time. The format is read without a
     * null check, so it must be non-null.
     */
    public static RTCAudioFrameRequestFormat wrapReqFormat(NERtcAudioFrameRequestFormat format) {
        RTCAudioFrameRequestFormat ret = new RTCAudioFrameRequestFormat();
        ret.setSampleRate(format.getSampleRate());
        ret.setChannels(format.getChannels());
        ret.setOpMode(format.getOpMode());
        return ret;
    }
    /**
     * The observer may be null; the returned filter then ignores every callback.
     */
    public static NERtcAudioFrameWrapper wrapObserver(NERtcAudioFrameObserver observer) {
        return new NERtcAudioFrameWrapper(observer);
    }

    private static NERtcAudioFrame adoptAudioFrame(RTCAudioFrame rtcAudioFrame) {
        return new NERtcAudioFrameAdapter(rtcAudioFrame);
    }

    private static NERtcAudioFormat wrapRtcFormat(RTCAudioFormat rtcFormat) {
        return new NERtcAudioFormatAdapter(rtcFormat);
    }


    /**
     * Read-through view in which each getter asks the engine format. getType converts the engine's
     * type value through NERtcAudioType.find.
     */
    private static class NERtcAudioFormatAdapter extends NERtcAudioFormat {
        private final RTCAudioFormat core;

        private NERtcAudioFormatAdapter(RTCAudioFormat core) {
            this.core = core;
        }

        @Override
        public NERtcAudioType getType() {
            return NERtcAudioType.find(core.getType());
        }

        @Override
        public int getChannels() {
            return core.getChannels();
        }

        @Override
        public int getSampleRate() {
            return core.getSampleRate();
        }

        @Override
        public int getBytesPerSample() {
            return core.getBytesPerSample();
        }

        @Override
        public int getSamplesPerChannel() {
            return core.getSamplesPerChannel();
        }
    }

    private static class NERtcAudioFrameAdapter extends NERtcAudioFrame {
        private final RTCAudioFrame core;
        private final NERtcAudioFormat format;

        private NERtcAudioFrameAdapter(RTCAudioFrame core) {
            // The format view is built once here and reused by getFormat, while getData asks the
            // engine frame on every call.
            this.core = core;
            this.format = wrapRtcFormat(core.getFormat());
        }

        @Override
        public NERtcAudioFormat getFormat() {
            return format;
        }

        @Override
        public ByteBuffer getData() {
            return core.getData();
        }
    }

    /**
     * Engine-side filter forwarding each callback to the SDK observer. Its private constructor
     * means code outside this adapter obtains instances through wrapObserver.
     */
    public static class NERtcAudioFrameWrapper implements IAudioFrameFilter {

        private final NERtcAudioFrameObserver observer;

        private NERtcAudioFrameWrapper(NERtcAudioFrameObserver observer) {
            this.observer = observer;
        }


        @Override
        public void onAudioFrameDidRecord(RTCAudioFrame audioFrame) {
            // Each callback repeats the null check so a filter built from a null observer stays
            // harmless. A fresh frame view is made for every callback.
            if (observer != null) {
                observer.onRecordFrame(adoptAudioFrame(audioFrame));
            }
        }

        @Override
        public void onAudioFrameWillPlayback(RTCAudioFrame audioFrame) {
            if (observer != null) {
                observer.onPlaybackFrame(adoptAudioFrame(audioFrame));
            }
        }

        @Override
        public void onPlaybackAudioFrameBeforeMixing(long userID, RTCAudioFrame audioFrame) {
            // userID is passed through unchanged with the per-user frame, delivered before the
            // engine mixes streams.
            if (observer != null) {
                observer.onPlaybackAudioFrameBeforeMixingWithUserID(userID, adoptAudioFrame(audioFrame));
            }
        }

        @Override
        public void onMixedAudioFrame(RTCAudioFrame audioFrame) {
            if (observer != null) {
                observer.onMixedAudioFrame(adoptAudioFrame(audioFrame));
            }
        }
    }
}
