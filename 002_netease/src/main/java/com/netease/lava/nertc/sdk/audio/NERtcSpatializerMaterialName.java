/*
 * Lists spatializer surface materials, each with an integer code that getType returns.
 */
package com.netease.lava.nertc.sdk.audio;

/**
 * 以下列表中的材质名称可以设置房间中所有表面的混响特征, 默认为 kSpatializerMaterialTransparent.
 */
public enum NERtcSpatializerMaterialName {
    /**
     * 透明
     */
    kNERtcSpatializerMaterialTransparent(0),

    /**
     * 重窗帘
     */
    kNERtcSpatializerMaterialCurtainHeavy(6),

    /**
     * 草地
     */
    kNERtcSpatializerMaterialGrass(10),
    /**
     * 大理石
     */
    kNERtcSpatializerMaterialMarble(12);

    private int type;

    NERtcSpatializerMaterialName(int mode) {
        this.type = mode;
    }

    /**
     * Returns the assigned code, not the ordinal: Grass has ordinal 2 but returns 10.
     */
    public int getType() {
        return type;
    }

}
