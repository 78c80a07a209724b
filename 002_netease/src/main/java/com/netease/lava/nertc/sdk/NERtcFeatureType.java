package com.netease.lava.nertc.sdk;

/**
 * Features whose support on this device getFeatureSupportedType reports.
 */
public enum NERtcFeatureType {
    VIRTUAL_BACKGROUND
}
