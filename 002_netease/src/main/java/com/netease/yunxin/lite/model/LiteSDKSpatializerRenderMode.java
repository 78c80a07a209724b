/*
 * Spatial audio rendering modes: stereo panning (0), binaural at low, medium or high quality
 * (1–3), or room effects only (4).
 */
package com.netease.yunxin.lite.model;

public interface LiteSDKSpatializerRenderMode {
    int kLiteSpatializerRenderStereoPanning = 0;
    int kLiteSpatializerRenderBinauralLowQuality = 1;
    int kLiteSpatializerRenderBinauralMediumQuality = 2;
    int kLiteSpatializerRenderBinauralHighQuality = 3;
    int kLiteSpatializerRenderRoomEffectsOnly = 4;
}
