/*
 * Receives NERtcVideoFrame objects through onRenderFrame and reports an int buffer type.
 */
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.sdk.video.NERtcVideoFrame;

public interface NERtcExternalVideoRenderer {
    void onRenderFrame(NERtcVideoFrame frame);
    int getBufferType();
}
