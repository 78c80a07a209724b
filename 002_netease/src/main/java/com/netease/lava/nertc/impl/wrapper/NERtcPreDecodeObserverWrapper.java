/*
 * Adapts pre-decode frame callbacks from the lite layer to an NERtcPreDecodeObserver by copying
 * each frame's metadata into a new NERtcPreDecodeFrameInfo and calling the observer synchronously
 * inside onFrame, without the ThreadUtils handoff the stats and snapshot wrappers use.
 */
package com.netease.lava.nertc.impl.wrapper;

import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeFrameInfo;
import com.netease.lava.nertc.sdk.predecoder.NERtcPreDecodeObserver;
import com.netease.yunxin.lite.model.LiteSDKPreDecodeFrameInfo;
import com.netease.yunxin.lite.model.LiteSDKPreDecodeObserver;

public class NERtcPreDecodeObserverWrapper implements LiteSDKPreDecodeObserver {
    private final NERtcPreDecodeObserver observer;
    
    public NERtcPreDecodeObserverWrapper(NERtcPreDecodeObserver observer) {
        this.observer = observer;
    }
    
    @Override
    public void onFrame(LiteSDKPreDecodeFrameInfo liteSDKPreDecodeFrameInfo) {
        // No null check and no thread switch: the converted frame reaches the observer on the
        // caller's thread before this method returns.
        observer.onFrame(adoptAudioFrame(liteSDKPreDecodeFrameInfo));
    }
    
    /**
     * Fills both videoInfo and audioInfo from the same source regardless of mediaType, so both
     * nested objects must already exist on a newly constructed NERtcPreDecodeFrameInfo.
     */
    private NERtcPreDecodeFrameInfo adoptAudioFrame(LiteSDKPreDecodeFrameInfo liteSDKPreDecodeFrameInfo) {
        NERtcPreDecodeFrameInfo nertcPreDecodeFrameInfo = new NERtcPreDecodeFrameInfo();
        // mediaType 0 and 1 pass through unchanged; any other value, for example 5 or -1, becomes
        // 100.
        if (liteSDKPreDecodeFrameInfo.mediaType == 0) {
            nertcPreDecodeFrameInfo.mediaType = 0;
        } else if (liteSDKPreDecodeFrameInfo.mediaType == 1) {
            nertcPreDecodeFrameInfo.mediaType = 1;
        } else {
            nertcPreDecodeFrameInfo.mediaType = 100;
        }
        
        nertcPreDecodeFrameInfo.uid = liteSDKPreDecodeFrameInfo.uid;
        nertcPreDecodeFrameInfo.timestampMs = liteSDKPreDecodeFrameInfo.timestampMs;
        nertcPreDecodeFrameInfo.data = liteSDKPreDecodeFrameInfo.data;
        nertcPreDecodeFrameInfo.length = liteSDKPreDecodeFrameInfo.length;
        nertcPreDecodeFrameInfo.codec = liteSDKPreDecodeFrameInfo.codec;
        nertcPreDecodeFrameInfo.isMainStream = liteSDKPreDecodeFrameInfo.isMainStream;
        nertcPreDecodeFrameInfo.videoInfo.isKeyFrame = liteSDKPreDecodeFrameInfo.isKeyFrame;
        nertcPreDecodeFrameInfo.videoInfo.height = liteSDKPreDecodeFrameInfo.height;
        nertcPreDecodeFrameInfo.videoInfo.width = liteSDKPreDecodeFrameInfo.width;
        nertcPreDecodeFrameInfo.audioInfo.perTimeMs = liteSDKPreDecodeFrameInfo.perTimeMs;
        nertcPreDecodeFrameInfo.audioInfo.toc = liteSDKPreDecodeFrameInfo.toc;
        return nertcPreDecodeFrameInfo;
    }
}
