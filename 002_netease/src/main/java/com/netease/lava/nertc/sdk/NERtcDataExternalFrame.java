/*
 * Carries one data-channel message as raw bytes with a separate length.
 */
package com.netease.lava.nertc.sdk;

/**
 * A data-channel message.
 */
public class NERtcDataExternalFrame {
    public byte[] externalData;
    public long dataSize;
}
