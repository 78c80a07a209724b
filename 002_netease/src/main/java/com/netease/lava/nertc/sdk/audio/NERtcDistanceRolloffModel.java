/*
 * Lists the distance rolloff models, each carrying an integer code from 0 to 3 that getType
 * returns.
 */
package com.netease.lava.nertc.sdk.audio;

public enum NERtcDistanceRolloffModel {

    kNERtcDistanceRolloffLogarithmic(0),

    kNERtcDistanceRolloffLinear(1),

    kNERtcDistanceRolloffNone(2),

    kNERtcDistanceRolloffLinearOnly(3),
    ;

    private int type;

    NERtcDistanceRolloffModel(int mode) {
        type = mode;
    }

    public int getType() {
        return type;
    }
}
