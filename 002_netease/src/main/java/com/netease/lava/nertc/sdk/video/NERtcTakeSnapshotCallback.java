package com.netease.lava.nertc.sdk.video;

import android.graphics.Bitmap;

/**
 * Result of a video snapshot.
 */
public interface NERtcTakeSnapshotCallback {
    void onTakeSnapshotResult(int errorCode, Bitmap image);
}
