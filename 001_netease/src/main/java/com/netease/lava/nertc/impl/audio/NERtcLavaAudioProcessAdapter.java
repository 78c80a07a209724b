/*
 * Adapts an SDK audio-process observer into the engine's IAudioProcessObserver, so a howling flag
 * reported by the engine reaches the SDK observer unchanged.
 */
package com.netease.lava.nertc.impl.audio;

import com.netease.lava.api.IAudioProcessObserver;
import com.netease.lava.nertc.sdk.audio.NERtcAudioProcessObserver;

public class NERtcLavaAudioProcessAdapter {
    public static NERtcAudioProcessObserverWrapper wrapAudioProcessObserver(NERtcAudioProcessObserver audioProcessObserver) {
        return new NERtcAudioProcessObserverWrapper(audioProcessObserver);
    }

    public static class NERtcAudioProcessObserverWrapper implements IAudioProcessObserver {

        private final NERtcAudioProcessObserver audioProcessObserver;

        public NERtcAudioProcessObserverWrapper(NERtcAudioProcessObserver audioProcessObserver) {
            this.audioProcessObserver = audioProcessObserver;
        }

        @Override
        public void onAudioHasHowling(boolean hasHowling) {
            // A null observer is allowed; the callback then does nothing.
            if (audioProcessObserver != null) {
                audioProcessObserver.onAudioHasHowling(hasHowling);
            }
        }
    }
}
