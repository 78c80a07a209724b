/*
 * Lists spatializer render modes, from stereo panning through binaural quality levels to room
 * effects only; the codes 0 to 4 follow declaration order, so each matches its ordinal.
 */
package com.netease.lava.nertc.sdk.audio;

/**
 * 设置渲染模式.
 */
public enum NERtcSpatializerRenderMode {
    kNERtcSpatializerRenderStereoPanning(0),
    kNERtcSpatializerRenderBinauralLowQuality(1),
    kNERtcSpatializerRenderBinauralMediumQuality(2),
    kNERtcSpatializerRenderBinauralHighQuality(3),
    kNERtcSpatializerRenderRoomEffectsOnly(4);

    private int type;

    NERtcSpatializerRenderMode(int type){
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
