/*
 * Lists spatializer room sizes from small to huge, plus one value that turns room rendering off.
 */
package com.netease.lava.nertc.sdk.audio;

public enum NERtcSpatializerRoomCapacity {

    /**
     * 小房间.
     */
    kNERtcSpatializerRoomCapacitySmall(0),

    /**
     * 中房间.
     */
    kNERtcSpatializerRoomCapacityMedium(1),

    /**
     * 大房间.
     */
    kNERtcSpatializerRoomCapacityLarge(2),

    /**
     * 巨型房间.
     */
    kNERtcSpatializerRoomCapacityHuge(3),

    /**
     * 关闭房间渲染.
     */
    kNERtcSpatializerRoomCapacityNone(4);


    private int type;

    NERtcSpatializerRoomCapacity(int type) {
        this.type = type;
    }

    /**
     * Returns the code given in the constructor, from 0 for Small up to 4 for None.
     */
    public int getType() {
        return type;
    }

}
