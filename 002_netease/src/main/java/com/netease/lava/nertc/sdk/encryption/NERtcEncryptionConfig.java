/*
 * Pairs an encryption mode with its key. Both fields are final and are set only by the
 * constructor, which does no checks.
 */
package com.netease.lava.nertc.sdk.encryption;

public class NERtcEncryptionConfig {
    public enum EncryptionMode {
        // 国密 SM4 ECB 算法
        GMCryptoSM4ECB,
    }

    /**
     * 加密算法 {@link EncryptionMode}
     */
    public final EncryptionMode mode;

    /**
     * 加密秘钥
     */
    public final String key;

    public NERtcEncryptionConfig(EncryptionMode mode, String key) {
        this.mode = mode;
        this.key = key;
    }
}
