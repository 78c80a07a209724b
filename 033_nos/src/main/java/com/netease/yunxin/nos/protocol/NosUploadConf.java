/*
 * Holds upload settings: a chunk size picked from the device's network type code, plus default
 * timeouts, retry and thread counts, a cache expiry and a global HTTPS switch.
 */
package com.netease.yunxin.nos.protocol;

import com.netease.yunxin.nos.extra.NetworkUtil;
import com.netease.yunxin.nos.sdk.NosFacade;

public class NosUploadConf {

    /**
     * Chunk size chosen by the current network type code.
     */
    public static int getChunkSize() {
        try {
            // Codes 0, 3 and 10 give 128 KiB, 2 gives 64 KiB and 1 gives 16 KiB. Any other code,
            // or an exception such as a missing component before setup, falls through to the 128
            // KiB default.
            switch (NetworkUtil.getNetworkType(NosFacade.getNosComponent().getContext())) {
                case 0:
                case 3:
                case 10:
                {
                    return 128 * 1024;
                }
                case 2:
                    return 64 * 1024;
                case 1:
                    return 16 * 1024;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 128 * 1024;
    }

    private int chunkSize = 128 * 1024;

    public static boolean useHttps = true;

    public int connectTimeout = 30 * 1000;

    public int readTimeout = 30 * 1000;

    public int retryCount = 2;

    public int threadCount = 2;

    // mills
    private long cacheExpiryMillis = 2 * 60 * 60 * 1000L;
}
